/*
 * Lets an activity answer, through isAudioFloatDisable, whether the audio float is kept off while
 * it is showing.
 */
package cn.torvavel.news.listen;

/**
 * An activity that says whether the audio side float may show over it (SideFloatHelper).
 */
public interface AudioFloatMaskInterface {
    boolean isAudioFloatDisable();
}
