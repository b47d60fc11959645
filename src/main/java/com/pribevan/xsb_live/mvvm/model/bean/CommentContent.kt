package com.pribevan.xsb_live.mvvm.model.bean

/*
* 评论内容
***/
data class CommentContent (
        var liveId: Int? = 0,

        //评论人accountId
        var accountId: String? =null,

        //评论类型
        var type: Int? = 0,

        //图片列表
        var img: List<String>? =null,

        var text:String? = null,

        var audio: String? = null,

        var head: String? = null,

        var name: String? = null,

        var audioSecond: Int? = null,

        //评论人角色
        var admin: Int? = 0,

        //审核时间
        var auditTime: Long? =0,

        var id: Long? = null,
        var createAccountId: String? = null,

        var createNickName: String? = null,

        var createHeadImgUrl: String? = null,
        var createAdminId: Int? = null,


        //更新时间
        var updatedAt: String? = null,

        var recommendSeatId: Int? = null,


        var count: Int? = 0
){
        //附加数据，不参与equals/hashCode
        var data: Any? = null
}
