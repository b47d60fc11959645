/*
 * Hosts a ForumVideoTabFragment in the flVideoParent container and keeps a reference to it in
 * videoTabFragment. initView reads the scroll target from the launching intent, then reuses a
 * fragment the system restored or adds a new one with SHOW_BACK_IMG set. Activity results are
 * passed on to UMengTools, and NewsApplication's editable state is cleared on destroy.
 */
package com.tormenix.xsb_richEditText.activities

import android.content.Intent
import android.os.Bundle

import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ActivityForumVideoTabBinding
import com.tormenix.xsb_richEditText.fragment.ForumVideoTabFragment
import com.pribevan.application.NewsApplication
import com.pribevan.mvp.BaseVBActivity
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.umeng_tools.UMengTools

class ForumVideoTabActivity  :BaseVBActivity<ActivityForumVideoTabBinding>(){

    companion object {
        /**
         * Argument key that initView sets to true in the new fragment's bundle.
         */
        const val  SHOW_BACK_IMG="SHOW_BACK_IMG";
    }

    var videoTabFragment: ForumVideoTabFragment?=null;
    /**
     * 目标滑动的位置
     */
    var scrollToTarget=0;

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMengTools.onActivityResult(this,requestCode, resultCode, data);
    }

    override fun onDestroy() {
        super.onDestroy()
        NewsApplication.clearEditable()
    }

    /**
     * The body is empty, so no progress dialog is shown from this activity.
     */
    override fun showProgressDialog(progressMsg: String?) {
    }

    override fun initView(mViewBinding: ActivityForumVideoTabBinding) {
        scrollToTarget= JumpUtils.getInt("scrollToTarget",intent);
        if (scrollToTarget==-1){
            scrollToTarget=0;
        }
        // After recreation the fragment manager already restores the fragment into this container,
        // so reusing it avoids stacking a second copy.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.flVideoParent) as? ForumVideoTabFragment
        if (restoredFragment != null) {
            videoTabFragment = restoredFragment;
            return
        }
        videoTabFragment =ForumVideoTabFragment();
        val bundle= Bundle();
        bundle.putBoolean(SHOW_BACK_IMG,true);
        videoTabFragment!!.arguments=bundle;
        // commitAllowingStateLoss lets the add run even after state was saved, but the add may be
        // lost if the activity is later restored.
        supportFragmentManager.beginTransaction().add(R.id.flVideoParent,videoTabFragment!!).commitAllowingStateLoss()
    }
}
