/*
 * Checks FastFileReaderModule through the same registry React Native builds from MainApplication's
 * packages. A module missing from FastFileReaderPackage, or registered under another name, fails
 * setup before any test runs. Each test writes a file in a temporary folder and calls readFile
 * with a Promise proxy that records every call. It then compares the recording with the expected
 * call and its arguments. The cases cover multibyte UTF-8 text, a missing path and a file just
 * over fifteen megabytes.
 */
package com.belteren

import com.facebook.react.NativeModuleRegistryBuilder
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.soloader.SoLoader
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Calls readFile on the module that React Native finds as "FastFileReader" among MainApplication's packages.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FastFileReaderModuleTest {

  @get:Rule val folder = TemporaryFolder()

  private lateinit var module: FastFileReaderModule

  @Before
  fun findModule() {
    // Lets React Native classes run on the JVM without loading real native libraries.
    SoLoader.setInTestMode()
    val application = RuntimeEnvironment.getApplication()
    val instanceManager = (application as ReactApplication).reactNativeHost.reactInstanceManager
    val registry = NativeModuleRegistryBuilder(ReactApplicationContext(application), instanceManager)
    instanceManager.packages.forEach(registry::processPackage)
    // The cast fails if "FastFileReader" resolves to some other module class.
    module = registry.build().getModule("FastFileReader") as FastFileReaderModule
  }

  /** Reads [path] and returns every call made on the promise: the method's name, then its arguments. */
  private fun readFile(path: String): List<Any?> {
    val calls = mutableListOf<Any?>()
    // One handler serves every Promise method, so whichever of resolve or reject readFile calls is
    // logged with its arguments.
    val promise = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Promise::class.java)) { _, method, args ->
      calls.add(method.name)
      calls.addAll(args)
      null
    } as Promise
    module.readFile(path, promise)
    return calls
  }

  @Test
  fun smallFileResolvesWithItsUtf8Text() {
    // Several characters take more than one byte in UTF-8, so the result matches only if the
    // file's bytes are decoded as UTF-8.
    val text = "Lok 18 201 – Dampf, Größe ½\n"
    val file = folder.newFile().apply { writeText(text, Charsets.UTF_8) }
    assertEquals(listOf("resolve", text), readFile(file.path))
  }

  @Test
  fun missingFileRejects() {
    assertEquals(listOf("reject", "File not found"), readFile(File(folder.root, "missing").path))
  }

  @Test
  fun fileOverFifteenMegabytesResolvesWithItsWholeTextInChunks() {
    val line = "Fahrstufe ä\n"
    // The line is 13 bytes, because ä takes 2. 15728640 / 13 gives 1209895, and adding 1 makes
    // 1209896 lines, which is 15728648 bytes, 8 past the limit.
    val text = line.repeat(15 * 1024 * 1024 / line.toByteArray().size + 1)
    val file = folder.newFile().apply { writeText(text, Charsets.UTF_8) }
    // Guards the setup, so the assertion below really covers a file beyond fifteen megabytes.
    check(file.length() > 15 * 1024 * 1024)
    assertEquals(listOf("resolve", text), readFile(file.path))
  }
}
