/*
 * Rich-text field that applies toolbar styles to typed text, reports taps on inserted images and
 * videos, and converts its content to and from HTML. A text watcher hands every insertion to each
 * tool item so that active styles cover the new characters; this only happens once setToolbar has
 * been called. getHtml writes videos as video tags. fromHtml turns them back into img tags with a
 * prefixed source, so one image parse handles both, then swaps in AreImageSpan or AreVideoSpan
 * over grey placeholders. imagePaths and videoPaths are plain lists that callers fill and drain.
 */
package com.tormenix.xsb_richEditText;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AlignmentSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.pribevan.utils.EmojiUtils;
import com.tormenix.xsb_richEditText.spans.AreImageSpan;
import com.tormenix.xsb_richEditText.spans.AreVideoSpan;
import com.tormenix.xsb_richEditText.strategies.ImageStrategy;
import com.tormenix.xsb_richEditText.strategies.VideoStrategy;
import com.tormenix.xsb_richEditText.strategies.styles.toolbar.ARE_ToolbarDefault;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.ARE_ToolItem_Base;
import com.tormenix.xsb_richEditText.strategies.styles.toolitems.IARE_ToolItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本输入框：工具栏的样式作用于选中或新输入的文字；图片、视频以封面图插入，点击时交给 SpanListener（如确认删除）。
 * 正文以 HTML 读写（getHtml / fromHtml），待上传的本地图片、视频路径记在 imagePaths / videoPaths。
 */
public class AREditText extends AppCompatEditText {
    public interface SpanListener {
        /**
         * span 为被点击的图片/视频，spans 为同一位置的对齐样式
         */
        void onSpanClicked(Object span, Object[] spans);
    }

    private ARE_ToolbarDefault toolbar;
    private ImageStrategy imageStrategy;
    private VideoStrategy videoStrategy;
    private SpanListener spanListener;
    private final List<String> imagePaths = new ArrayList<>();
    private final List<String> videoPaths = new ArrayList<>();
    /** getHtml 写的一段对齐的开头 */
    private static final Pattern ALIGNED_DIV = Pattern.compile("^<div align=\"(\\w+)\"[^>]*>");

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Deletions (count 0) and edits made before a toolbar is set are skipped; start to
                // start+count is exactly the inserted text.
                if (count <= 0 || toolbar == null) return;
                for (IARE_ToolItem item : toolbar.getToolItems()) {
                    if (item instanceof ARE_ToolItem_Base) ((ARE_ToolItem_Base) item).applyToInserted(getEditableText(), start, start + count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setToolbar(ARE_ToolbarDefault toolbar) {
        this.toolbar = toolbar;
        toolbar.setEditText(this);
    }

    public void setImageStrategy(ImageStrategy imageStrategy) {
        this.imageStrategy = imageStrategy;
    }

    public ImageStrategy getImageStrategy() {
        return imageStrategy;
    }

    public void setVideoStrategy(VideoStrategy videoStrategy) {
        this.videoStrategy = videoStrategy;
    }

    public VideoStrategy getVideoStrategy() {
        return videoStrategy;
    }

    public void setSpanListener(SpanListener spanListener) {
        this.spanListener = spanListener;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public List<String> getVideoPaths() {
        return videoPaths;
    }

    public void addImagePath(String path) {
        imagePaths.add(path);
    }

    public void addVideoPath(String path) {
        videoPaths.add(path);
    }

    public void removeImgPath(String path) {
        // List.remove(Object) drops only the first equal entry, so a path added twice needs two
        // removals.
        imagePaths.remove(path);
    }

    public void removeVideoPath(String path) {
        videoPaths.remove(path);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && spanListener != null && getLayout() != null) {
            // Maps the touch point to a character offset. The search below covers one character on
            // each side, because a tap on an image can resolve to the offset just before or just
            // after it.
            int offset = getOffsetForPosition(event.getX(), event.getY());
            Editable text = getEditableText();
            // The window is clamped to the text, e.g. offset 0 searches 0..1 instead of -1..1.
            ImageSpan[] media = text.getSpans(Math.max(0, offset - 1), Math.min(text.length(), offset + 1), ImageSpan.class);
            for (ImageSpan span : media) {
                if (span instanceof AreImageSpan || span instanceof AreVideoSpan) {
                    // Only the editor's own media spans consume the tap. The alignment spans over
                    // the same range are passed along so the listener can handle them with the
                    // media. Any other image span falls through to normal touch handling.
                    spanListener.onSpanClicked(span, text.getSpans(text.getSpanStart(span), text.getSpanEnd(span), AlignmentSpan.class));
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 正文的 HTML（中文等保留原字）：加粗为 b，颜色为 span style，对齐为 div align，图片为 img，视频为 video
     */
    public String getHtml() {
        // 非 ASCII 字符（中文等）保留原字，不用 &#NNNN; 形式
        String html = EmojiUtils.Companion.keepCharacters(Html.toHtml(getEditableText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE));
        // An img whose src is SOURCE_PREFIX followed by a.mp4 becomes <video src="a.mp4"
        // controls="controls"></video>; other images stay img tags.
        return html.replaceAll("<img src=\"" + AreVideoSpan.SOURCE_PREFIX + "([^\"]*)\">", "<video src=\"$1\" controls=\"controls\"></video>");
    }

    /**
     * 载入已有正文（编辑帖子、草稿）：图片、视频显示为占位图，保留原地址
     */
    public void fromHtml(String html) {
        // Null is read as empty content, which clears the field.
        if (html == null) html = "";
        // Video tags, with or without a closing tag, become img tags with the prefixed source.
        // Html.fromHtml then gives them ImageSpans too, and the span loop below tells the two
        // kinds apart by that prefix.
        html = html.replaceAll("<video[^>]*?src=\"([^\"]*)\"[^>]*>(\\s*</video>)?", "<img src=\"" + AreVideoSpan.SOURCE_PREFIX + "$1\">");
        // getHtml 按对齐把正文分段写作 <div align>…</div>，段与段首尾相接；段内的 </p><p> 是一个空行：逐段读回，段间不补空行
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Splitting before each <div align= and at each </div> gives one part per aligned block
        // plus any unaligned text between blocks, e.g. a<div align="right">b</div> gives a and
        // <div align="right">b.
        for (String part : html.split("(?=<div align=)|</div>")) {
            Matcher div = ALIGNED_DIV.matcher(part);
            int start = ssb.length();
            // Strips the div opener, turns a paragraph break into two line breaks and removes the
            // remaining p tags, so no paragraph spacing is added between parts. The image getter
            // returns a placeholder, so every img gets a span that keeps its source.
            ssb.append(Html.fromHtml(part.replaceFirst("^<div[^>]*>", "").replaceAll("</p>\\s*<p[^>]*>", "<br><br>").replaceAll("</?p\\b[^>]*>\\s*", ""),
                    Html.FROM_HTML_MODE_LEGACY, source -> placeholder(), null));
            // center maps to ALIGN_CENTER, right to ALIGN_OPPOSITE and any other value to
            // ALIGN_NORMAL. A part without an align div gets no span.
            Layout.Alignment alignment = !div.find() ? null : "center".equals(div.group(1)) ? Layout.Alignment.ALIGN_CENTER
                    : "right".equals(div.group(1)) ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
            // A part that added no text gets no alignment span.
            if (alignment != null && ssb.length() > start) ssb.setSpan(new AlignmentSpan.Standard(alignment), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (ImageSpan span : ssb.getSpans(0, ssb.length(), ImageSpan.class)) {
            int start = ssb.getSpanStart(span);
            int end = ssb.getSpanEnd(span);
            String source = span.getSource() == null ? "" : span.getSource();
            // The plain span is swapped for the editor's own type over the same range, so that
            // onTouchEvent and getHtml recognise it.
            ssb.removeSpan(span);
            ImageSpan replaced = source.startsWith(AreVideoSpan.SOURCE_PREFIX)
                    ? new AreVideoSpan(placeholder(), source.substring(AreVideoSpan.SOURCE_PREFIX.length()), null)
                    : new AreImageSpan(placeholder(), source);
            ssb.setSpan(replaced, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Videos are always centered, on top of any block alignment.
            if (replaced instanceof AreVideoSpan) ssb.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        while (ssb.length() > 0 && ssb.charAt(ssb.length() - 1) == '\n') ssb.delete(ssb.length() - 1, ssb.length());
        // 整段的对齐与工具栏设的一样随段落伸缩
        for (AlignmentSpan span : ssb.getSpans(0, ssb.length(), AlignmentSpan.class)) {
            int start = ssb.getSpanStart(span), end = ssb.getSpanEnd(span);
            // Only spans that start and end on line boundaries are flagged SPAN_PARAGRAPH, because
            // setting that flag on a mid-line range throws. Other spans keep their exclusive
            // flags.
            if ((start == 0 || ssb.charAt(start - 1) == '\n') && (end == ssb.length() || ssb.charAt(end - 1) == '\n')) ssb.setSpan(span, start, end, Spanned.SPAN_PARAGRAPH);
        }
        setText(ssb);
        // Puts the cursor after the loaded content.
        setSelection(ssb.length());
    }

    private Drawable placeholder() {
        // Half the screen wide and 16:9 high, e.g. a 1080 px screen gives 540 x 303, since 4860 /
        // 16 truncates.
        int width = getResources().getDisplayMetrics().widthPixels / 2;
        ColorDrawable drawable = new ColorDrawable(Color.LTGRAY);
        drawable.setBounds(0, 0, width, width * 9 / 16);
        return drawable;
    }
}
