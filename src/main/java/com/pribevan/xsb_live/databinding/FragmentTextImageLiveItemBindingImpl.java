/*
 * Binds one PageGraphicBean to a ConstraintLayout item, putting its image, author name, creation
 * time and top/bottom flags into the views. setPageGraphic and invalidateAll set bits in
 * mDirtyFlags under the object's lock and ask for a rebind. executeBindings later takes and clears
 * those bits, reads the bean and pushes values to the views only if bit 0x1 or 0x2 was set. Two
 * more views are found by id only, so they are held as fields but receive no values here.
 */
package com.pribevan.xsb_live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pribevan.xsb_live.BR;
import com.pribevan.xsb_live.R;

public class FragmentTextImageLiveItemBindingImpl extends FragmentTextImageLiveItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that get no value from the bean, keyed by id, with their slots in the
        // bindings array: radioButton goes to slot 8 and textView7 to slot 9, which the
        // constructor casts to ImageView and RoundTextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radioButton, 8);
        sViewsWithIds.put(R.id.textView7, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTextImageLiveItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array, indices 0 to 9. Slot 0 is the root ConstraintLayout,
        // slots 1 to 7 are the views the bean writes to, and slots 8 and 9 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTextImageLiveItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.pribevan.view.RoundTextView) bindings[2]
            , (com.pribevan.view.RoundTextView) bindings[6]
            , (com.pribevan.view.RoundTextView) bindings[9]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (com.pribevan.view.RoundTextView) bindings[7]
            );
        // Clears each mapped view's tag after lookup; setRootTag then tags the root with this
        // binding.
        this.imageButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.textView10.setTag(null);
        this.textView11.setTag(null);
        this.textView8.setTag(null);
        this.textView82.setTag(null);
        this.textView9.setTag(null);
        setRootTag(root);
        // Runs the first pass with bit 0x2 set, so the views are filled even before
        // setPageGraphic. With no bean yet, every value keeps its default.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2. Either bit passes
                // the 0x3 test in executeBindings, so no update is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is accepted. Any other id returns false and the value is
        // dropped.
        if (BR.d == variableId) {
            setPageGraphic((com.pribevan.xsb_live.mvvm.model.bean.PageGraphicBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageGraphic(@Nullable com.pribevan.xsb_live.mvvm.model.bean.PageGraphicBean PageGraphic) {
        this.mPageGraphic = PageGraphic;
        synchronized(this) {
            // Bit 0x1 marks the bean as changed. Because executeBindings tests 0x3, this bit alone
            // causes a full pass over every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.d);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable fields are watched, so a field change never
        // causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a flag set after this point starts a
        // fresh pass and is not wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pribevan.xsb_live.mvvm.model.bean.PageGraphicBean voicePageListBean = mPageGraphic;
        int voicePageListBeanHiddenTopboolean0InttopVisibility = 0;
        java.lang.String voicePageListBeanCoverImg = null;
        int bottomVisibility = 0;
        java.lang.String voicePageListBeanAuthor = null;
        java.lang.String voicePageListBeanTopTimeVoicePageListBeanCreatedAt = null;
        int voicePageListBeanHiddenTopboolean0InttopVisibilityVoicePageListBeanHiddenTopboolean0In8 = 0;
        boolean voicePageListBeanIsShow = false;
        boolean voicePageListBeanHiddenTop = false;
        java.lang.Boolean voicePageListBeanShow = null;
        boolean voicePageListBeanShow1 = false;
        boolean voicePageListBeanHiddenBottom = false;

        // Skips all view updates unless bit 0x1 or 0x2 is set. For example, 0x1 & 0x3 = 0x1, so a
        // setPageGraphic call proceeds.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean every value keeps its default: texts and image are null and
                // flags are false. textView8 and textView82 then get 0 (shown) and textView9 gets
                // 8 (hidden).
                if (voicePageListBean != null) {
                    // read pageGraphic.isBottom()
                    voicePageListBeanHiddenBottom = voicePageListBean.isBottom();
                    // read pageGraphic.isShowImage()
                    voicePageListBeanIsShow = voicePageListBean.isShowImage();
                    // read pageGraphic.isTop()
                    voicePageListBeanHiddenTop = voicePageListBean.isTop();
                    // read pageGraphic.adminImg
                    voicePageListBeanCoverImg = voicePageListBean.getAdminImg();
                    // read pageGraphic.topStatus
                    voicePageListBeanShow = voicePageListBean.getTopStatus();
                    // read pageGraphic.createdAt()
                    voicePageListBeanTopTimeVoicePageListBeanCreatedAt = voicePageListBean.createdAt();
                    // read pageGraphic.adminName
                    voicePageListBeanAuthor = voicePageListBean.getAdminName();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(voicePageListBeanHiddenBottom) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(voicePageListBeanHiddenTop) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                voicePageListBeanHiddenTopboolean0InttopVisibility = ((voicePageListBeanHiddenTop) ? (8) : (0));
            // safeUnbox turns a null topStatus into false instead of throwing, so textView9 is
            // hidden when topStatus is null.
            voicePageListBeanShow1 = androidx.databinding.ViewDataBinding.safeUnbox(voicePageListBeanShow);
            if((dirtyFlags & 0x3L) != 0) {
                if(voicePageListBeanShow1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // 8 is View.GONE and 0 is View.VISIBLE. isBottom true hides textView8, isTop true
                // hides textView82, and topStatus true shows textView9.
                bottomVisibility = ((voicePageListBeanHiddenBottom) ? (8) : (0));
                voicePageListBeanHiddenTopboolean0InttopVisibilityVoicePageListBeanHiddenTopboolean0In8 = ((voicePageListBeanShow1) ? (0) : (8));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the admin image to BindingAdapters.loadImage with fixed extra arguments,
            // which are the same on every pass.
            com.pribevan.xsb_live.mvvm.view.adapter.BindingAdapters.loadImage(this.imageButton, voicePageListBeanCoverImg, false, false, 0.0f, false, null);
            // The result of isShowImage goes to BindingAdapters.isShow for the recycler view.
            com.pribevan.xsb_live.mvvm.view.adapter.BindingAdapters.isShow(this.recyclerView, voicePageListBeanIsShow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, voicePageListBeanAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, voicePageListBeanTopTimeVoicePageListBeanCreatedAt);
            this.textView8.setVisibility(bottomVisibility);
            this.textView82.setVisibility(voicePageListBeanHiddenTopboolean0InttopVisibility);
            this.textView9.setVisibility(voicePageListBeanHiddenTopboolean0InttopVisibilityVoicePageListBeanHiddenTopboolean0In8);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
