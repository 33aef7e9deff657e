/*
 * Collapses long text in a TextView to a set number of lines and ends it with a styled "more"
 * label that can be made tappable. Each measure pass checks the line count against maxLine. Only
 * when it is exceeded does buildEllipsizedText cut the text, trimming characters from the end of
 * the last kept line until the label fits. onMeasure then replaces the text and sets a height that
 * stops at that line. Touch handling finds the MyClickSpan or LinkClickSpan under the finger on
 * down, keeps it in mPressedSpan through move, and fires it on up.
 */
package com.app.huataolife.view.moretext

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.app.huataolife.R
import kotlin.jvm.JvmOverloads
import kotlin.math.ceil

/**
* Description: 长内容 全文 View
*/
class ListMoreTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.MoreTextViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Passed into each MyClickSpan built for the label, so it must be set before the next measure
     * to reach that span.
     */
    private var onAllSpanClickListener: MyClickSpan.OnAllSpanClickListener? = null

    // 以下是全部属性
    private val moreText: String?      // 省略后的文字
    private val moreTextSize: Int    // 省略后文字的大小
    private val moreTextColor: Int   // 省略后文字的颜色
    private val moreCanClick: Boolean // 省略后文字是否能点击
    /**
     * Starts at Int.MAX_VALUE unless the attribute is set, and a line count can never exceed that,
     * so no cutting happens by default.
     */
    private var maxLine: Int = 0 // 最大行
    private var mPressedSpan: ClickableSpan? = null
    /**
     * Decided on ACTION_DOWN or ACTION_UP and returned for every event of the gesture, including
     * moves.
     */
    private var result: Boolean = false
    private var mPaint: Paint? = null

    init {
        // Reads the MoreTextView attributes by position; the TypedArray is recycled once all five
        // values are copied out.
        val a = this.context.obtainStyledAttributes(attrs, R.styleable.MoreTextView, defStyleAttr, 0)
        maxLine = a.getInt(2, Int.MAX_VALUE)
        moreText = a.getString(0)
        // The label's text size is read as a plain number and later applied in dip by
        // AbsoluteSizeSpan, with 13 as the default.
        moreTextSize = a.getInteger(3, 13)
        moreTextColor = a.getColor(1, Color.BLACK)
        moreCanClick = a.getBoolean(4, false)
        a.recycle()

        initPaint()
    }

    private fun initPaint() {
        mPaint = paint
    }

    /**
     * Only stores the value; it is used the next time the view is measured.
     */
    fun setMaxLine(maxLine: Int) {
        this.maxLine = maxLine
    }

    fun setOnAllSpanClickListener(onAllSpanClickListener: MyClickSpan.OnAllSpanClickListener) {
        this.onAllSpanClickListener = onAllSpanClickListener
    }

    /**
     * 构建省略后的文字
     */
    private fun buildEllipsizedText(): Triple<Layout, SpannableStringBuilder, SpannableString> {
        // Relies on super.onMeasure having already built the current layout.
        val layout = layout
        val text = text

        val textPaint = layout.paint

        // 求出最大行的结束位置
        val maxLineEnd = StaticLayout(
            text,
            textPaint,
            layout.width,
            Layout.Alignment.ALIGN_NORMAL,
            layout.spacingMultiplier,
            layout.spacingAdd,
            false
        ).getLineEnd(maxLine - 1)

        val tempText = getText().subSequence(0, maxLineEnd)
        var emojiCount: Int
        var offsetWidth: Int

        // The removed width starts with the last character of that line.
        offsetWidth = layout.paint.measureText(tempText[maxLineEnd - 1].toString()).toInt()

        val moreTextWidth = ceil(layout.paint.measureText(moreText).toDouble()).toInt()
        var offset = 1
        emojiCount = 0
        // Trims from the end until the freed width exceeds the label width or the text runs out.
        // For example, with every character 10 px wide and a 30 px label, the freed width goes 10,
        // 20, 30, 40, so offset ends at 4 and four characters are dropped.
        while (maxLineEnd > offset && offsetWidth <= moreTextWidth) {
            if (EmojiUtils.isEmoji(tempText[maxLineEnd - offset])) {
                emojiCount++
            }
            // 设置下一个字的偏移量并返回当前位于当前宽度的全部
            val offsetAndWidth = nextOffsetAndWidth(
                maxLineEnd,
                offset + 1,
                tempText,
                emojiCount,
                offsetWidth,
                layout,
                moreTextWidth
            )
            offset = offsetAndWidth.first
            offsetWidth = offsetAndWidth.second
        }

        // offset counts the characters removed from the end of the last kept line.
        val cutText = tempText.subSequence(0, maxLineEnd - offset)

        val span = SpannableStringBuilder(cutText)

        // 增加 more_text
        val moreSpan = SpannableString(moreText)

        // 修改文字颜色，(跳过前3个字符)
        moreSpan.setSpan(
            ForegroundColorSpan(moreTextColor),
            3,
            moreSpan.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // 修改文字大小
        moreSpan.setSpan(
            AbsoluteSizeSpan(moreTextSize, true),
            3,
            moreSpan.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Without this flag the label is only styled and has no click span.
        if (moreCanClick) {
            moreSpan.setSpan(MyClickSpan(context, onAllSpanClickListener), 3, moreSpan.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        return Triple(layout, span, moreSpan)
    }

    /**
     * 设置下一个字的偏移量并返回当前位于当前宽度的全部
     */
    private fun nextOffsetAndWidth(
        maxLineEnd: Int,
        offset: Int,
        tempText: CharSequence,
        emojiCount: Int,
        offsetWidth: Int,
        layout: Layout,
        moreTextWidth: Int
    ): Pair<Int, Int> {

        // Always advances the offset by one and adds that character's width, except when the
        // character before it is blank or an odd number of emoji have been counted, in which case
        // only the offset moves.
        var mOffset = offset
        var mEmojiCount = emojiCount
        var mOffsetWidth = offsetWidth

        if (maxLineEnd > mOffset) {
            val char = tempText[maxLineEnd - mOffset - 1].toString()
            if (char.trim().isNotEmpty() && mEmojiCount % 2 == 0) {
                // emoji: 如果对存在emoji的表情做截断，会导致半个表情乱码，可删除乱码文字和下个文字统一计算宽度
                val nextChar = tempText[maxLineEnd - mOffset]
                mOffsetWidth += layout.paint.measureText(nextChar.toString()).toInt()

                // If an emoji pushes the width past the label, one more character is skipped so
                // the cut does not land in the middle of its surrogate pair.
                if (mOffsetWidth > moreTextWidth && EmojiUtils.isEmoji(nextChar)) {
                    mOffset++
                }
            }
        } else {
            // Reached only when mOffset equals maxLineEnd, so this measures the first character of
            // the text.
            val nextChar = tempText[maxLineEnd - mOffset]
            mOffsetWidth += layout.paint.measureText(nextChar.toString()).toInt()
        }
        return Pair(mOffset, mOffsetWidth)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val lineCount = lineCount
        if (lineCount > maxLine) {
            val triple = buildEllipsizedText()
            val layout = triple.first
            var span = triple.second
            span.append(triple.third)

            // The height comes from the old layout, cut at maxLine, before the text is replaced.
            setMeasuredDimension(measuredWidth, measureHeight(layout))
            // The new text is already short enough, so it should not pass the lineCount check
            // again on the next measure.
            text = span
        }
    }

    /**
     * 转换后的高度
     *
     * @param layout 原始的 Layout
     * @return 转换后的高度
     */
    private fun measureHeight(layout: Layout?): Int {
        if(layout == null) {
            return 0
        }
        var height = layout.lineCount
        // getLineTop(maxLine) is the bottom of the last kept line.
        height = if (height > maxLine) layout.getLineTop(maxLine) else layout.getLineTop(height)
        // Takes off the extra spacing that follows the last line, and never goes below the
        // suggested minimum height.
        return (height + compoundPaddingTop + compoundPaddingBottom - lineSpacingExtra.toInt()).coerceAtLeast(suggestedMinimumHeight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        val text = getText()
        // Selection calls below act on this Spannable, and span lookups use it.
        val spannable = Spannable.Factory.getInstance().newSpannable(text)
        if (event.action == MotionEvent.ACTION_DOWN) {
            onTouchDown(spannable, event)
        }

        // A pressed LinkClickSpan hands the whole gesture to LinkTouchMovementMethod, which needs
        // the view's text to be a Spannable.
        if (mPressedSpan != null && mPressedSpan is LinkClickSpan) {
            val method = LinkTouchMovementMethod.getInstance()
            return method.onTouchEvent(this, text as Spannable, event)
        }

        if (event.action == MotionEvent.ACTION_MOVE) {
            val span = findSpanAt(this, spannable, event)
            // Dragging off the pressed span cancels it, so a later ACTION_UP does not fire it.
            if (mPressedSpan != null && mPressedSpan !== span) {
                mPressedSpan = null
                Selection.removeSelection(spannable)
            }
        }

        if (event.action == MotionEvent.ACTION_UP) {
            onTouchUp(event, spannable)
        }
        return result
    }

    /**
     * 启用文字中可点击部分的点击
     */
    fun enableSpanClicks() {
        // The transparent highlight hides the selection colour while a link is pressed.
        movementMethod = LinkTouchMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    private fun onTouchDown(spannable: Spannable, event: MotionEvent) {
        mPressedSpan = findSpanAt(this, spannable, event)
        val span = mPressedSpan
        if (span != null && span is MyClickSpan) {
            result = true
            Selection.setSelection(spannable, spannable.getSpanStart(span), spannable.getSpanEnd(mPressedSpan))
        } else {
            // Returning false on down means the view receives no further events for this gesture.
            result = if (moreCanClick) super.onTouchEvent(event) else false
        }
    }

    private fun onTouchUp(event: MotionEvent, spannable: Spannable) {
        result = if (mPressedSpan != null && mPressedSpan is MyClickSpan) {
            mPressedSpan?.onClick(this)
            true
        } else {
            // The default handling still runs, but the event is reported as not consumed.
            if (moreCanClick) super.onTouchEvent(event)
            false
        }

        // Cleared on every up, so a span never carries over to the next gesture.
        mPressedSpan = null
        Selection.removeSelection(spannable)
    }

    private fun findSpanAt(view: TextView, spannable: Spannable, event: MotionEvent): ClickableSpan? {
        val x = event.x.toInt()
        val y = event.y.toInt()

        // Converts the touch point to layout coordinates by removing padding and adding scroll.
        val tx = x - view.totalPaddingLeft + view.scrollX
        val ty = y - view.totalPaddingTop + view.scrollY
        val layout = layout

        val line = layout.getLineForVertical(ty)
        val off = layout.getOffsetForHorizontal(line, tx.toFloat())

        val spans: Array<out MyClickSpan> = spannable.getSpans(off, off, MyClickSpan::class.java)
        return if (spans.isNotEmpty()) {
            spans[0]
        } else {
            val spanAt: Array<out LinkClickSpan> = spannable.getSpans(off, off, LinkClickSpan::class.java)
            // A MyClickSpan under the finger takes precedence. A LinkClickSpan counts only when
            // moving right from the offset gives a different offset, which leaves out the position
            // past the last character.
            if (layout.getOffsetToRightOf(off) != off) if (spanAt.isNotEmpty()) spanAt[0] else null else null
        }
    }
}
