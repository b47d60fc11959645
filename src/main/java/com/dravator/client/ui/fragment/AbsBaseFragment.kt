/*
 * Keeps one UI-less fragment per activity that owns two activity-result launchers, one for
 * permission requests and one for starting other activities. Each result goes to whichever
 * callback was set last.
 */
package com.dravator.client.ui.fragment

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Headless fragment that asks for permissions and starts pickers / cameras for the web view:
 * set pmsCallBack then launch pmsLauncher; set takePictureBack then launch takePictureLauncher.
 */
open class AbsBaseFragment : Fragment() {
    var pmsCallBack: ActivityResultCallback<Map<String, Boolean>>? = null
    var takePictureBack: ((ActivityResult) -> Unit)? = null

    /**
     * Launchers are registered in field initializers, during construction, because the result API
     * needs them registered before the fragment is created; a result that arrives with no callback
     * set is dropped.
     */
    val pmsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { pmsCallBack?.onActivityResult(it) }

    val takePictureLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { takePictureBack?.invoke(it) }

    companion object {
        private const val TAG = "com.dravator.client.AbsBaseFragment"

        /**
         * The activity's fragment, added (at once) when it has none.
         */
        @JvmStatic
        fun of(activity: FragmentActivity): AbsBaseFragment {
            val manager = activity.supportFragmentManager
            (manager.findFragmentByTag(TAG) as? AbsBaseFragment)?.let { return it }
            val fragment = AbsBaseFragment()
            // Committing now attaches the fragment before it is returned, and a later call finds
            // it by tag instead of adding a duplicate; allowing state loss lets this run even
            // after the activity has saved its state.
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss()
            return fragment
        }
    }
}
