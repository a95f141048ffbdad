/*
 * Exposes a React Native native module that reads a file at a given path and resolves the
 * JavaScript promise with its whole text. Files larger than 15 MB go through a buffered character
 * loop, and smaller ones through a single readText call. Either way the full content is returned
 * as one string, and failures reject the promise.
 */
package com.belteren

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

class FastFileReaderModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /**
     * JavaScript looks this module up under this name.
     */
    override fun getName(): String = "FastFileReader"

    @ReactMethod
    fun readFile(path: String, promise: Promise) {
        try {
            val file = File(path)
            if (!file.exists()) {
                promise.reject("File not found")
                return
            }

            // 15 * 1024 * 1024 is 15,728,640 bytes, so a file of exactly that length still takes
            // the readText branch.
            val MAX_FILE_SIZE = 15 * 1024 * 1024 // 15 MB
            if (file.length() > MAX_FILE_SIZE) {
                readFileInChunks(file, promise)
            } else {
                val content = file.readText(Charsets.UTF_8)
                promise.resolve(content)
            }

        } catch (e: IOException) {
            promise.reject(e.message)
        }
    }

    private fun readFileInChunks(file: File, promise: Promise) {
        val stringBuilder = StringBuilder()
        var reader: BufferedReader? = null

        try {
            reader = BufferedReader(FileReader(file))
            val buffer = CharArray(16 * 1024) // 16KB chunks
            var bytesRead: Int
            // Here read returns how many chars it filled, or -1 at end of file, and also captures
            // that count before the comparison.
            while (reader.read(buffer).also { bytesRead = it } != -1) {
                // Only bytesRead chars are appended, because the final read can fill the buffer
                // partially.
                stringBuilder.append(buffer, 0, bytesRead)
            }
            promise.resolve(stringBuilder.toString())
        } catch (e: Exception) {
            promise.reject("EIO", e.message ?: "Error reading file in chunks")
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                promise.reject(e.message)
            }
        }
    }
}
