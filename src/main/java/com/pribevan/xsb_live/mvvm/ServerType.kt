/*
 * Names the operation-type codes that a live server push message carries, matching the list in the
 * comment below the package line. Codes 1 to 6 mark changes to live info, style, admins, replay,
 * recommendations and tabs; 11 to 17 cover statistics, comments, operational slots and points
 * tasks.
 */
package com.pribevan.xsb_live.mvvm

//操作类型,0为报错，1,直播基本信息发生变化,直播中,0:直播视频,1:直播音频,2:横屏视频,3:横屏音频,4:横屏图文,
//直播结束,0:直播视频,1:直播音频,2:横屏视频,3:横屏音频,4:横屏图文,
//2,直播样式发生变化,废弃,
//3,直播后台信息发生变化,直播管理员列表,
//4,直播回放状态改变,是否启用直播回放,
//5,直播推荐规则发生改变,推荐数量,推荐列表,
//6,直播回放tab发生变化,拉取直播回放tab配置,
class ServerType {
      companion object{
          const val ERROR = 0;
          const val LIVE_BASIC_INFO_CHANGE = 1;
          const val LIVE_STYLE_INFO_CHANGE = 2;
          const val LIVE_ADMIN_INFO_CHANGE = 3;
          const val LIVE_REPLAY_STATUS_CHANGE = 4;
          const val LIVE_RECOMMEND_RULE_CHANGE = 5;
          const val LIVE_TAB_CHANGE = 6;
          const val LIVE_STATISTICS_INFO = 11;//直播各项统计数据

          const val COMMENT_CREATE = 12;//新评论
          const val COMMENT_DELETE = 13;//删除评论

          const val OPERATIONAL_ITEM_ONLINE = 14;//运营位新增一组上线
          const val OPERATIONAL_ITEM_OFFLINE_DELETE = 15;//运营位下线删除

          const val TASK_COMPLETE_REMINDER = 16;//本场积分任务配置发生变化,提示完整信息
          const val TASK_COMPLETE_XSB_TASK = 17;//完成任务,

      }
}
