/*
 * A ViewGroup that places one child per adapter item from left to right, wrapping to a new line
 * when the next child would pass the available width. setAdapter and the data-set observer both
 * call drawLayout, which discards every child and builds each item again with click handlers bound
 * to its position. onMeasure and onLayout walk the children with equivalent wrapping tests, so the
 * measured height matches the lines that are placed. Children carry MarginLayoutParams, which the
 * generateLayoutParams overrides supply.
 */
package com.jalnotix.cgc.util.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 标签云：把adapter的每一项依次排成行，一行放不下时换行
 * The children are rebuilt from the adapter on setAdapter and on every notifyDataSetChanged.
 */
public class TagCloudLayout extends ViewGroup {
    //标签之间的水平间距和行间距（dp）
    private static final int TAG_SPACING = 8;
    private static final int LINE_SPACING = 8;

    /**
     * Pixel values of TAG_SPACING and LINE_SPACING, converted from dp in init for the screen
     * density; for example, 8 dp at density 2 gives 16 px.
     */
    private int tagSpacing;
    private int lineSpacing;
    private Adapter adapter;
    private TagItemClickListener itemClickListener;
    private TagLongClickListener longClickListener;

    /**
     * onInvalidated is handled like onChanged, so an invalidated adapter also rebuilds the
     * children instead of leaving stale ones.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            drawLayout();
        }

        @Override
        public void onInvalidated() {
            drawLayout();
        }
    };

    public TagCloudLayout(Context context) {
        super(context);
        init(context);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagCloudLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        tagSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TAG_SPACING,
                context.getResources().getDisplayMetrics());
        lineSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LINE_SPACING,
                context.getResources().getDisplayMetrics());
    }

    public void setAdapter(Adapter adapter) {
        // The observer is removed from the old adapter first, so later changes in that adapter no
        // longer rebuild this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Also runs for a null adapter, which leaves the layout empty.
        drawLayout();
    }

    public void setOnItemClickListener(TagItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnLongClickListener(TagLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    private void drawLayout() {
        // Children are never reused: each rebuild calls getView with a null convertView, so views
        // and their listeners are created fresh each time.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied to a final local so each click handler keeps its own index.
            final int position = i;
            View view = adapter.getView(i, null, this);
            // The listeners are read when clicked, so they may be set after the adapter.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.itemClick(position);
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.itemLongClick(position);
                        // The long click is consumed only when a listener handles it; returning
                        // false leaves it unhandled for the view.
                        return true;
                    }
                    return false;
                }
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width the limit is Integer.MAX_VALUE, so all children go on one
        // line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widestLine = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChildWithMargins subtracts padding and margins from the parent's width spec,
            // and the UNSPECIFIED height lets wrap_content children take their natural height.
            measureChildWithMargins(child, widthMeasureSpec, 0,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child wraps only when the line already holds something, so a child wider than the
            // line still gets a line to itself. Example: maxLineWidth 300, spacing 16, a line at
            // 200 and a 90-wide child give 200 + 16 + 90 = 306 > 300, so the child starts a new
            // line.
            if (lineWidth > 0 && lineWidth + tagSpacing + childWidth > maxLineWidth) {
                // 换行
                widestLine = Math.max(widestLine, lineWidth);
                // Each finished line adds its tallest child plus one lineSpacing; the last line is
                // added after the loop, without spacing.
                totalHeight += lineHeight + lineSpacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? tagSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        widestLine = Math.max(widestLine, lineWidth);
        totalHeight += lineHeight;

        // An EXACTLY width is kept as given; otherwise resolveSize clamps the widest line plus
        // padding to the AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(widestLine + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The inner right edge in this view's own coordinates, because children are placed
        // relative to the parent's left edge.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // left already includes the tagSpacing after the previous child, so this test equals
            // the lineWidth + tagSpacing + childWidth > maxLineWidth test in onMeasure when the
            // measured width is used.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + lineSpacing;
                lineHeight = 0;
            }
            // The margins offset the child inside its slot, while left advances by the whole slot
            // including margins.
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += childWidth + tagSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only MarginLayoutParams pass, because onMeasure and onLayout cast every child's params
        // to that type; addView converts other params through generateLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    public interface TagItemClickListener {
        void itemClick(int position);
    }

    public interface TagLongClickListener {
        void itemLongClick(int position);
    }
}
