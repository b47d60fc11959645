/*
 * Reports the result of the channel editor: one call carries the edited channel lists and the
 * other carries the position to show.
 */
package com.pribevan.xsb_news.adapter.editnewstab;

import com.pribevan.xsb_news.bean.NewsTab;

import java.util.List;

/**
 * Told when the channel editor closes: the channels as edited (isFail: they never loaded), then
 * the position of the channel to show.
 */
public interface EditFragmentDismissListener {
    void onEditFragmentDismiss(List<NewsTab> focusTabs, List<NewsTab> unFocusTabs, boolean isFail);

    /**
     * A position into the followed channels, as EditNewsTabAdapter keeps it in currentPos.
     */
    void onEditFragmentDismiss(int currentPos);
}
