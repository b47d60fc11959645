/*
 * Holds one forum topic as a serializable data class whose constructor values are all nullable
 * except none. isPiecewiseSubject is worked out once at construction from isPiecewise and
 * piecewiseTitles, so changing either afterwards leaves it stale. The generated data-class
 * equality would compare the two arrays by reference and skip body properties, so equals and
 * hashCode are written by hand to cover every field in the same order.
 */
package com.tormenix.xsb_richEditText.models

import java.io.Serializable

/**
 * 论坛话题
 */
data class ForumSubjectData(
    var categoryId: String?, var categoryName: String?, var content: String?,
    var createdAt: String?, var discussCount: String?,
    var focus: Int?, var id: String?, var isPiecewise: Int?, var isShow: Int?, var isUse: Int?,
    var piecewiseTitles: Array<String>?, var postEntrance: Int?, var recommend: Int?,
    var recommendSortNum: Int?, var sortNum: Int?, var subjectIco: String?, var tenantId: Int?,
    var title: String?,
    var usePostType: Int?,var linkUrl:String?
):Serializable {

    /**
     * 是否分段话题
     */
    val isPiecewiseSubject = isPiecewise == 1 && piecewiseTitles?.isNotEmpty() == true

    /**
     * 是否被选中
     */
    var isSelect = false

    /**
     * 分段话题标题
     */
    var piecewiseTitlesTitle:Array<String>? = null

    // Arrays are compared by content; body properties take part as well
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or different-class argument returns false here, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as ForumSubjectData

        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false
        if (content != other.content) return false
        if (createdAt != other.createdAt) return false
        if (discussCount != other.discussCount) return false
        if (focus != other.focus) return false
        if (id != other.id) return false
        if (isPiecewise != other.isPiecewise) return false
        if (isShow != other.isShow) return false
        if (isUse != other.isUse) return false
        // Copying the property into a local keeps the smart cast valid; null equals only null,
        // otherwise sizes and elements must match in order.
        val titles = piecewiseTitles
        if (titles != null) {
            val otherTitles = other.piecewiseTitles ?: return false
            if (!titles.contentEquals(otherTitles)) return false
        } else if (other.piecewiseTitles != null) return false
        if (postEntrance != other.postEntrance) return false
        if (recommend != other.recommend) return false
        if (recommendSortNum != other.recommendSortNum) return false
        if (sortNum != other.sortNum) return false
        if (subjectIco != other.subjectIco) return false
        if (tenantId != other.tenantId) return false
        if (title != other.title) return false
        if (usePostType != other.usePostType) return false
        if (linkUrl != other.linkUrl) return false
        // Same null-then-content rule as piecewiseTitles, applied to the second array.
        val titlesTitle = piecewiseTitlesTitle
        if (titlesTitle != null) {
            val otherTitlesTitle = other.piecewiseTitlesTitle ?: return false
            if (!titlesTitle.contentEquals(otherTitlesTitle)) return false
        } else if (other.piecewiseTitlesTitle != null) return false
        // Selection state counts, so a selected and an unselected copy of the same topic are not
        // equal.
        if (isSelect != other.isSelect) return false
        return isPiecewiseSubject == other.isPiecewiseSubject
    }

    /**
     * Folds each field with multiplier 31 in the order equals checks them, null adding 0; with
     * every field null and both flags false the result is 39584, since false hashes to 1237.
     */
    override fun hashCode(): Int {
        var result = categoryId?.hashCode() ?: 0
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (discussCount?.hashCode() ?: 0)
        result = 31 * result + (focus ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (isPiecewise ?: 0)
        result = 31 * result + (isShow ?: 0)
        result = 31 * result + (isUse ?: 0)
        result = 31 * result + (piecewiseTitles?.contentHashCode() ?: 0)
        result = 31 * result + (postEntrance ?: 0)
        result = 31 * result + (recommend ?: 0)
        result = 31 * result + (recommendSortNum ?: 0)
        result = 31 * result + (sortNum ?: 0)
        result = 31 * result + (subjectIco?.hashCode() ?: 0)
        result = 31 * result + (tenantId ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (usePostType ?: 0)
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        result = 31 * result + (piecewiseTitlesTitle?.contentHashCode() ?: 0)
        // Toggling isSelect changes the hash, so an instance flipped while held in a hash set or
        // as a map key is no longer found.
        result = 31 * result + isSelect.hashCode()
        result = 31 * result + isPiecewiseSubject.hashCode()
        return result
    }
}
