/*
 * Generates the TestCache source with MakeCache.makeClass under src/com/test/cache and compiles it
 * with the system Java compiler into a temporary folder. The test then loads the class and drives
 * its static put and get through reflection. The finally block removes the Redis key and the whole
 * src/com tree even when an assertion fails.
 */
package com.quarirel.redis.makeCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.quarirel.redis.JedisUtil;
import com.test.TestObject;

public class MakeCacheTest {

	@Rule
	public TemporaryFolder classes = new TemporaryFolder();

	@Test
	public void writtenCacheCompilesAndGivesBackWhatItPut() throws Exception {
		// Relative to the working directory; this is where the test expects makeClass to write the
		// generated file.
		File source = new File("src/com/test/cache/TestCache.java");
		try {
			MakeCache.makeClass("com.test.cache", "com.test.TestObject", "TEST_", "testKey", "TestCache");
			// A result of 0 means compilation succeeded. The test class path lets the generated
			// code resolve TestObject and the Redis classes.
			assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
					"-cp", System.getProperty("java.class.path"), "-d", classes.getRoot().getPath(), source.getPath()));
			// The parent is the test's own loader, so TestObject inside the generated class is the
			// same class as here and the cast below succeeds.
			try (URLClassLoader loader = new URLClassLoader(new URL[] {classes.getRoot().toURI().toURL()}, getClass().getClassLoader())) {
				Class<?> cache = loader.loadClass("com.test.cache.TestCache");
				TestObject obj = new TestObject();
				obj.setTestKey("makeCacheKey");
				obj.setTestValue(7);
				// Passing null as the target works only because put and get are static.
				cache.getMethod("put", TestObject.class).invoke(null, obj);
				Method get = cache.getMethod("get", Object.class);
				assertEquals(Integer.valueOf(7), ((TestObject) get.invoke(null, "makeCacheKey")).getTestValue());
				assertNull(get.invoke(null, "noSuchKey"));
			}
		} finally {
			// The cached entry is expected under prefix TEST_ plus the object's testKey value,
			// makeCacheKey.
			JedisUtil.getInstance().new Keys().deleteKeys("TEST_makeCacheKey");
			try (Stream<Path> written = Files.walk(new File("src/com").toPath())) {
				// Reverse order puts children before their parent directories, so each directory
				// is already empty when deleted.
				written.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}
}
