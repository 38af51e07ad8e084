/*
 * Generates a Java source file from the FreeMarker template cache.ftl, found in src/ftl/redis
 * under the working directory. makeClass fills a data model with the entity's simple and full
 * class names, the target package, the cache class name, the key name and the index key. It
 * renders the template, prints the text and passes it to writeFile. writeFile creates any missing
 * parent directories and writes the text under src/, following the package path. main runs one
 * example generation.
 */
package com.quarirel.redis.makeCache;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * 输入实体类名——生成缓存类的Java文件
 *
 */

public class MakeCache {

    public static void main(String[] args) {
    	makeClass("com.test.cache", "com.test.TestObject", "TEST_", "testKey","TestCache");
    }

    /**
     * 描述 生成class临时方法 需要参数 包路径 输入全类名 生成后的全类名
     *
     */
	public static void makeClass(String packagePath,String fullClassName,String keyName,String indexKey,String... fileName){
		Map<String,Object> root = new HashMap<String, Object>();
		// The simple name is the text after the last dot, e.g. "com.test.TestObject" gives
		// "TestObject"; a name with no dot is kept whole because lastIndexOf returns -1.
		String simpleclassName = fullClassName.substring(fullClassName.lastIndexOf(".") +1);		
		String simplecacheName = "";
		// The optional last argument names the generated class; without it the name is the simple
		// name plus "Cache", e.g. "TestObjectCache".
		if(fileName != null && fileName.length >0){
			simplecacheName = fileName[0];
		}else{
			simplecacheName=simpleclassName+"Cache";
		}
		String cacheName = packagePath + "." + simplecacheName; 
		root.put("className", simpleclassName);
		root.put("packagePath", packagePath);
		root.put("fullClassName", fullClassName);
		root.put("cacheName", simplecacheName);
		root.put("keyName", keyName);
		root.put("indexKey", indexKey);

		Configuration cfg =new Configuration();
		// 获取当前工程路径
		String relativelyPath = System.getProperty("user.dir");
		// 获取模版文件路径
		String path = relativelyPath + "/src/ftl/redis";
		
		try {
			cfg.setDirectoryForTemplateLoading(new File(path));

			// 写入freemarker模版
			Template template = cfg.getTemplate("/cache.ftl");
			StringWriter out = new StringWriter();
			template.process(root, out); 
			System.out.println(out.toString());
			// With main's arguments this becomes <user.dir>/src/com/test/cache/TestCache.java.
			String javaPathName = relativelyPath + "/src/" + cacheName.replace(".", "/") + ".java";
			// 写入新的class文件
			writeFile(javaPathName, out.toString()); //保存生成的Java代码 
			
		} catch (IOException e) {
			// Template and I/O failures are only printed: nothing is written and the caller gets
			// no signal.
			e.printStackTrace();
		} catch (TemplateException e) {
			e.printStackTrace();
		}
		
	}
	
    /**
     * 描述 生成java文件的工具类方法
     *
     */
	public static void writeFile(String fileName,String content){
		FileWriter fw = null;
		BufferedWriter bw = null;
		try {
			File file = new File(fileName);
			// 需要验证文件路径是否存在
			File fileDir = file.getParentFile(); //获取父路径 做是否存在的验证
			if(!fileDir.exists() && !fileDir.isDirectory()){
				System.out.println("//路径不存在，进行创建");
				fileDir.mkdirs();
			}
			// An existing file is replaced, since FileWriter without append truncates it.
			if(!file.exists()){
				file.createNewFile();
			}
			fw = new FileWriter(file.getAbsoluteFile());
			bw = new BufferedWriter(fw);
			bw.write(content);
			bw.close();
			System.out.println("Done");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if(fw != null){
					fw.close();
				}
				if(bw != null){
					bw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
	
}
