/*
 * Gives React Native one FastFileReaderModule for each application context it passes in, and no
 * view managers, so the module adds callable methods but no UI.
 */
package com.belteren

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Registers FastFileReaderModule with React Native.
 */
class FastFileReaderPackage : ReactPackage {

  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
      listOf(FastFileReaderModule(reactContext))

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = emptyList()
}
