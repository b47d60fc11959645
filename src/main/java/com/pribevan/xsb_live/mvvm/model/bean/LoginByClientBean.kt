package com.pribevan.xsb_live.mvvm.model.bean

import com.alibaba.fastjson.annotation.JSONField
import com.pribevan.xsb_core_net.basebean.BaseResponse

//点播直播间登录信息模型
data class LoginByClientBean(
        @JSONField(name = "accountId") var accountId: String? = null,
        @JSONField(name = "nickName") var nickName: String? = null,
        @JSONField(name = "token") var token: String? = null,
        @JSONField(name = "liveId") var liveId: Int? = null
) : BaseResponse()
