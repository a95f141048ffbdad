/*
 * Launches the app the way the launcher does: the activity comes from the launch intent the
 * manifest declares and is started through Robolectric. The test then checks that the first view
 * in the content frame is a React root running the "belteren" component. The class is looked up by
 * name, so the test follows whatever activity the manifest names.
 */
package com.belteren

import android.app.Activity
import android.view.ViewGroup
import com.facebook.react.ReactRootView
import com.facebook.soloader.SoLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Starts the app as the launcher does: MainApplication from the manifest, then its launch activity.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainActivityTest {

  @Test
  fun launcherShowsTheBelterenComponent() {
    SoLoader.setInTestMode()
    val application = RuntimeEnvironment.getApplication()
    val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val activityClass = Class.forName(intent.component!!.className) as Class<Activity>

    // use closes the controller once the check is done, even if the assertion fails.
    Robolectric.buildActivity(activityClass, intent).setup().use { controller ->
      val content = controller.get().findViewById<ViewGroup>(android.R.id.content)
      assertEquals("belteren", (content.getChildAt(0) as ReactRootView).jsModuleName)
    }
  }
}
