/*
 * Builds a settings screen for choosing the home pager's page-transition effect. A preview
 * ViewPager sits near the top, and a three-by-three grid of nine selectable effect tiles fills the
 * bottom of the root layout. createView lays everything out, builds each tile through
 * createEffectItem, and then calls highlightEffect with the stored choice. That call gives the
 * matching tile's icon and label titleColor and the other eight dividerColor. The nine icon and
 * label fields are the state shared between tile creation and highlighting, and when dirty is set,
 * leaving through isLocked or isDismissable applies selectedEffect to the launcher's pager and
 * schedules a restart.
 */
package launcher.pager;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.GestureStateCheck;
import app.ui.AppUtils;

import app.launcher.click.BaseHeader;

import app.drawing.PathUtils;

import app.common.ColorFormat;
import click.PageClickListener;
import base.DismissClickListener;
import views.IconShapeView;
import shadow.ShadowView;
import app.shapes.DrawUtils;
import androidx.viewpager.widget.ViewPager;

import com.alvaria.next.classiclauncher.Launcher;
import com.alvaria.next.classiclauncher.R;
import com.alvaria.next.classiclauncher.utils.CustomViewPager;

import java.lang.reflect.Field;

/**
 * Its two GestureStateCheck overrides decide what leaving this screen does, depending on whether
 * dirty is set.
 */
public final class PagerAnimationPage extends BaseHeader implements GestureStateCheck {

    /**
     * Checked and cleared by isLocked and isDismissable; while it is true, leaving applies
     * selectedEffect to the launcher's pager and schedules a restart.
     */
    public boolean dirty;
    /**
     * Effect number handed to AppUtils.getPageTransformer on exit; tiles are numbered 1 to 9 row
     * by row, so 1 is the top-left tile and 9 the bottom-right.
     */
    public int selectedEffect;
    public EffectPreviewAdapter pagerAdapter;
    /**
     * Each effect has one icon and label pair; createEffectItem assigns the pair matching its
     * effectType, and highlightEffect recolours all nine pairs, so these stay null until
     * createView has built the grid.
     */
    public ImageView zoomIcon;
    public TextView zoomLabel;
    public ImageView gateIcon;
    public TextView gateLabel;
    public ImageView depthIcon;
    public TextView depthLabel;
    public ImageView popIcon;
    public TextView popLabel;
    public ImageView verticalFlipIcon;
    public TextView verticalFlipLabel;
    public ImageView horizontalFlipIcon;
    public TextView horizontalFlipLabel;
    public ImageView clockIcon;
    public TextView clockLabel;
    public ImageView cubeIcon;
    public TextView cubeLabel;
    public ImageView noneIcon;
    public TextView noneLabel;

    /**
     * Builds and returns rootLayout and registers this page as the launcher's current screen; the
     * order of steps matters because highlightEffect at the end reads dividerColor and the tile
     * fields set earlier here.
     */
    public final View createView() {

        int n;

        // Runs before any inherited field such as rootLayout, screenWidth, margin or barHeight is
        // read below.
        initialize();
        // Set here so that highlightEffect, called near the end of this method, finds it as the
        // colour for unselected tiles.
        dividerColor = "787878";
        int width = screenWidth;
        int size = (width*2)/3;
        int itemWidth = PathUtils.computeWidth(margin,3,2, size)+(margin/3);
        // Worked example on a 1080 by 1920 screen: size is 720, pagerHeight 1056 (55%), the
        // effects area 768 (40%), each grid row 256 tall and each tile 360 wide.
        int pagerHeight = (screenHeight*55)/100;
        int effectItemHeight = (screenHeight*40)/100;
        int tabWidth = screenWidth/3;
        // Left offset of the first tile in each row; the second and third tiles sit at tabWidth
        // and twice tabWidth.
        int i2 = 0;

        Launcher.instance.currentScreen = this;
        RelativeLayout pagerLayout = new RelativeLayout(launcher);
        // The outer holder is 110% of itemWidth wide, for example 660 when itemWidth is 600, and
        // is centred horizontally (rule 14 is RelativeLayout.CENTER_HORIZONTAL).
        RelativeLayout.LayoutParams layoutParameters = new RelativeLayout.LayoutParams((itemWidth*110/100), pagerHeight);
        pagerLayout.setLayoutParams(layoutParameters);
        layoutParameters.addRule(14);
        pagerLayout.setBackgroundColor(0);
        rootLayout.addView(pagerLayout);

        Launcher launcher2 = this.launcher;
        RelativeLayout pagerRelativeLayout = new RelativeLayout(launcher2);
        RelativeLayout.LayoutParams pagerRelativeLayoutParams = new RelativeLayout.LayoutParams((itemWidth*110/100), pagerHeight);
        pagerRelativeLayout.setLayoutParams(pagerRelativeLayoutParams);
        pagerRelativeLayout.setBackgroundColor(0);
        pagerRelativeLayoutParams.addRule(13);
        // Shifted down by barHeight; the pager inside it gets a further barHeight/4 offset of its
        // own.
        pagerRelativeLayout.setY(barHeight);
        pagerLayout.addView(pagerRelativeLayout);

        // previewPager is static, so each createView call replaces the single instance shared by
        // every PagerAnimationPage.
        previewPager = new CustomViewPager(this.launcher);
        CustomViewPager viewPagerPreview = previewPager;
        // Reset before the reflection attempt, so if that attempt fails the pager is left with a
        // null scroller while scrollerEnabled is still true.
        viewPagerPreview.scroller = null;
        viewPagerPreview.scrollerEnabled = true;
        // Swap the pager's scroller through reflection so its scroll duration can be scaled
        try {
            // The pager's scroller is swapped by reflection on ViewPager's fields "l" and "h0".
            // "h0" is read with a null receiver, so it must be a static field holding an
            // Interpolator. "l" is then overwritten on previewPager with a DurationScroller built
            // from that interpolator. Any failure is swallowed by the empty catch.
            Field field = ViewPager.class.getDeclaredField("l");
            Field field3 = ViewPager.class.getDeclaredField("h0");
            field.setAccessible(true);
            field3.setAccessible(true);
            Interpolator interpolator = (Interpolator)field3.get(null);
            DurationScroller scroller = new DurationScroller(previewPager.getContext(), interpolator);
            // Starts at the normal factor of 1.0; the slower 6.0 factor is set afterwards through
            // setScrollDurationFactor.
            scroller.durationFactor = 1.0;
            previewPager.scroller = scroller;
            field.set(previewPager, scroller);
        }
        catch (Exception ex) {}

        // The pager itself is exactly itemWidth wide, narrower than its 110% container, and
        // centred inside it (rule 13 is CENTER_IN_PARENT).
        RelativeLayout.LayoutParams pagerPreviewParams = new RelativeLayout.LayoutParams(itemWidth, pagerHeight);
        previewPager.setLayoutParams(pagerPreviewParams);
        pagerPreviewParams.addRule(13);
        previewPager.setY(barHeight/4f);
        previewPager.setId(View.generateViewId());
        // Runs after the reflection block, so previewPager.scroller at this point is either the
        // new DurationScroller or still null.
        this.previewPager.setScrollDurationFactor(6.0);
        pagerRelativeLayout.addView(previewPager);
        this.pagerAdapter = new EffectPreviewAdapter();
        previewPager.setAdapter(this.pagerAdapter);

        Launcher launcher4 = this.launcher;
        // Added to the outer holder as a sibling of the pager's container, matching its 110%
        // width, and placed at barHeight*1.1, slightly below the container's barHeight offset.
        View view = new ShadowView(itemWidth*110/100, launcher4);
        RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams((itemWidth*110/100), pagerHeight);
        view.setLayoutParams(shadowParams);
        shadowParams.addRule(14);
        view.setBackgroundColor(0);
        view.setY(barHeight*110/100.0F);
        pagerLayout.addView(view);

        Launcher launcher5 = this.launcher;
        RelativeLayout effectsRelativeLayout = new RelativeLayout(launcher5);
        // Full width (-1 is MATCH_PARENT), 40% of the screen height, and pinned to the bottom of
        // rootLayout (rule 12 is ALIGN_PARENT_BOTTOM).
        RelativeLayout.LayoutParams relativeLayoutParameters = new RelativeLayout.LayoutParams(-1, effectItemHeight);
        effectsRelativeLayout.setLayoutParams(relativeLayoutParameters);
        relativeLayoutParameters.addRule(12);
        effectsRelativeLayout.setBackgroundColor(Color.parseColor("#" + primaryColorHex));
        effectsRelativeLayout.setBackgroundColor(0);
        effectsRelativeLayout.setGravity(17);
        rootLayout.addView(effectsRelativeLayout);

        Launcher launcher6 = this.launcher;
        RelativeLayout itemRelativeLayout1 = new RelativeLayout(launcher6);
        // Each of the three rows is a third of the effects area. The first keeps the default top
        // position, the second is centred vertically (rule 15) and the third is aligned to the
        // bottom (rule 12), so the rows stack without explicit y offsets.
        itemRelativeLayout1.setLayoutParams(new RelativeLayout.LayoutParams(width, effectItemHeight/3));
        effectsRelativeLayout.addView(itemRelativeLayout1);

        Launcher launcher7 = this.launcher;
        RelativeLayout itemRelativeLayout2 = new RelativeLayout(launcher7);
        RelativeLayout.LayoutParams itemRelativeLayout2Paramters = new RelativeLayout.LayoutParams(width, effectItemHeight/3);
        itemRelativeLayout2.setLayoutParams(itemRelativeLayout2Paramters);
        effectsRelativeLayout.addView(itemRelativeLayout2);
        itemRelativeLayout2.setBackgroundColor(0);
        itemRelativeLayout2Paramters.addRule(15);

        Launcher launcher8 = this.launcher;
        RelativeLayout itemRelativeLayout3 = new RelativeLayout(launcher8);
        RelativeLayout.LayoutParams itemRelativeLayout3Paramters = new RelativeLayout.LayoutParams(width, effectItemHeight/3);
        itemRelativeLayout3.setLayoutParams(itemRelativeLayout3Paramters);
        effectsRelativeLayout.addView(itemRelativeLayout3);
        itemRelativeLayout3.setBackgroundColor(0);
        itemRelativeLayout3Paramters.addRule(12);

        // effectType runs from 1 to 9 row by row, so tiles 1 to 3 form the top row and 7 to 9 the
        // bottom. These calls must come before highlightEffect, because they assign the icon and
        // label fields it recolours.
        itemRelativeLayout1.addView(this.createEffectItem(this.launcher, tabWidth, effectItemHeight/3, i2, this.margin,1));
        itemRelativeLayout1.addView(this.createEffectItem(this.launcher, tabWidth, effectItemHeight/3, tabWidth, this.margin,2));
        itemRelativeLayout1.addView(this.createEffectItem(this.launcher, tabWidth, effectItemHeight/3, tabWidth * 2, this.margin,3));
        itemRelativeLayout2.addView(this.createEffectItem(this.launcher, tabWidth, effectItemHeight/3, i2, this.margin,4));
        itemRelativeLayout2.addView(this.createEffectItem(this.launcher, tabWidth, effectItemHeight/3, tabWidth, this.margin,5));
        itemRelativeLayout2.addView(this.createEffectItem(this.launcher, tabWidth, effectItemHeight/3, tabWidth * 2, this.margin,6));
        itemRelativeLayout3.addView(this.createEffectItem(this.launcher, tabWidth, effectItemHeight/3, i2, this.margin,7));
        itemRelativeLayout3.addView(this.createEffectItem(this.launcher, tabWidth, effectItemHeight/3, tabWidth, this.margin,8));
        itemRelativeLayout3.addView(this.createEffectItem(this.launcher, tabWidth, effectItemHeight/3, tabWidth * 2, this.margin,9));

        // Reads the saved effect number, falling back to 9 (the bottom-right tile) when the
        // preference is absent. A stored value outside 1 to 9 leaves every tile in dividerColor.
        int n7 = theme.getInt(R.string.pref_key__pager_animation_number, 9);
        this.highlightEffect(n7);
        // backIcon is used only after buildHeader has run with the screen title.
        this.buildHeader(this.launcher.getResources().getString(R.string.pager_animation));
        n = 15;
        super.backIcon.setOnClickListener(new DismissClickListener(n, this));
        return this.rootLayout;
    }

    /**
     * Builds one tile of width by height at x offsetX: an opaque black holder (-16777216 is
     * 0xFF000000) whose upper part holds an IconShapeView and the effect icon, with the label
     * below. n4 is the margin, used halved as padding and to shrink the shape. For effectType 1 to
     * 9 the icon and label are also stored in that effect's fields; any other value yields a tile
     * with only the shape view, which still gets a click listener.
     */
    public final RelativeLayout createEffectItem(Launcher context, int width, int height, int offsetX, int n4, int effectType) {

        RelativeLayout holder = new RelativeLayout(context);
        holder.setLayoutParams(new RelativeLayout.LayoutParams(width,height));
        holder.setBackgroundColor(-16777216);
        holder.setX(offsetX);
        holder.setY(0.0f);
        // With height 256, heightPart1 is 85 and heightPart2 is 25, so i5 is 110; the upper holder
        // gets 256 - 110 = 146 and the label a strip 110 tall.
        int heightPart1 =  height /3;
        int heightPart2 =  height /10;
        int i5 = heightPart1 + heightPart2;

        RelativeLayout efectHolder = new RelativeLayout(context);
        RelativeLayout.LayoutParams efectHolderParams = new RelativeLayout.LayoutParams(width,height-i5);
        efectHolder.setLayoutParams(efectHolderParams);
        efectHolder.setBackgroundColor(0);
        holder.addView(efectHolder);

        // The shape is square, the upper holder's height minus half of n4; with a 146 holder and a
        // margin of 20 it is 136 by 136, centred in the holder.
        IconShapeView shapeView = new IconShapeView(context, efectHolderParams.height-(n4/2), efectHolderParams.height-(n4/2), this.themeColor, this.theme);
        RelativeLayout.LayoutParams paramsLayoutParams = new RelativeLayout.LayoutParams(efectHolderParams.height-(n4/2), efectHolderParams.height-(n4/2));
        shapeView.setLayoutParams(paramsLayoutParams);
        shapeView.setBackgroundColor(0);
        paramsLayoutParams.addRule(13);
        efectHolder.addView(shapeView);

        // Every branch follows the same pattern and differs only in the fields assigned and the
        // string resource used. The icon is a third of the tile wide and half its height, centred
        // over the shape, with a grey filter (-3355444 is 0xFFCCCCCC) that is applied before
        // highlightEffect makes its tint calls.
        if(effectType==1){
            this.zoomIcon = new ImageView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width/3,height/2);
            layoutParams.addRule(13);
            this.zoomIcon.setLayoutParams(layoutParams);
            this.zoomIcon.setPadding(n4/2,n4/2,n4/2,n4/2);
            this.zoomIcon.setBackgroundColor(0);
            this.zoomIcon.setImageResource(R.drawable.ic_icon_pack);
            this.zoomIcon.setColorFilter(-3355444);
            efectHolder.addView(this.zoomIcon);

            this.zoomLabel = new TextView(context);
            RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(width,i5);
            this.zoomLabel.setLayoutParams(labelLayoutParams);
            this.zoomLabel.setTextColor(-3355444);
            // Top padding is four times the half margin, for example 40 when n4 is 20, which
            // pushes the text lower in its strip.
            this.zoomLabel.setPadding(n4/2,(n4/2)*4,n4/2,n4/2);
            this.zoomLabel.setGravity(17);
            // The label strip is i5 tall and begins at y = i5 within the holder, for example 110
            // when height is 256.
            this.zoomLabel.setY(i5);
            AppUtils.styleText(this.zoomLabel,12,this.titleStyle,"FFFFFF",this.typeface,0);
            holder.addView(this.zoomLabel);
            ColorFormat.setText(context,R.string.zoom_effect,this.zoomLabel);
        }
        else if(effectType==2){
            this.gateIcon = new ImageView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width/3,height/2);
            layoutParams.addRule(13);
            this.gateIcon.setLayoutParams(layoutParams);
            this.gateIcon.setPadding(n4/2,n4/2,n4/2,n4/2);
            this.gateIcon.setBackgroundColor(0);
            this.gateIcon.setImageResource(R.drawable.ic_icon_pack);
            this.gateIcon.setColorFilter(-3355444);
            efectHolder.addView(this.gateIcon);

            this.gateLabel = new TextView(context);
            RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(width,i5);
            this.gateLabel.setLayoutParams(labelLayoutParams);
            this.gateLabel.setTextColor(-3355444);
            this.gateLabel.setPadding(n4/2,(n4/2)*4,n4/2,n4/2);
            this.gateLabel.setGravity(17);
            this.gateLabel.setY(i5);
            AppUtils.styleText(this.gateLabel,12,this.titleStyle,"FFFFFF",this.typeface,0);
            holder.addView(this.gateLabel);
            ColorFormat.setText(context,R.string.gate_effect,this.gateLabel);
        }
        else if(effectType==3){
            this.depthIcon = new ImageView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width/3,height/2);
            layoutParams.addRule(13);
            this.depthIcon.setLayoutParams(layoutParams);
            this.depthIcon.setPadding(n4/2,n4/2,n4/2,n4/2);
            this.depthIcon.setBackgroundColor(0);
            this.depthIcon.setImageResource(R.drawable.ic_icon_pack);
            this.depthIcon.setColorFilter(-3355444);
            efectHolder.addView(this.depthIcon);

            this.depthLabel = new TextView(context);
            RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(width,i5);
            this.depthLabel.setLayoutParams(labelLayoutParams);
            this.depthLabel.setTextColor(-3355444);
            this.depthLabel.setPadding(n4/2,(n4/2)*4,n4/2,n4/2);
            this.depthLabel.setGravity(17);
            this.depthLabel.setY(i5);
            AppUtils.styleText(this.depthLabel,12,this.titleStyle,"FFFFFF",this.typeface,0);
            holder.addView(this.depthLabel);
            ColorFormat.setText(context,R.string.depth_effect,this.depthLabel);
        }
        else if(effectType==4){
            this.popIcon = new ImageView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width/3,height/2);
            layoutParams.addRule(13);
            this.popIcon.setLayoutParams(layoutParams);
            this.popIcon.setPadding(n4/2,n4/2,n4/2,n4/2);
            this.popIcon.setBackgroundColor(0);
            this.popIcon.setImageResource(R.drawable.ic_icon_pack);
            this.popIcon.setColorFilter(-3355444);
            efectHolder.addView(this.popIcon);

            this.popLabel = new TextView(context);
            RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(width,i5);
            this.popLabel.setLayoutParams(labelLayoutParams);
            this.popLabel.setTextColor(-3355444);
            this.popLabel.setPadding(n4/2,(n4/2)*4,n4/2,n4/2);
            this.popLabel.setGravity(17);
            this.popLabel.setY(i5);
            AppUtils.styleText(this.popLabel,12,this.titleStyle,"FFFFFF",this.typeface,0);
            holder.addView(this.popLabel);
            ColorFormat.setText(context,R.string.pop_effect,this.popLabel);
        }
        else if(effectType==5){
            this.verticalFlipIcon = new ImageView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width/3,height/2);
            layoutParams.addRule(13);
            this.verticalFlipIcon.setLayoutParams(layoutParams);
            this.verticalFlipIcon.setPadding(n4/2,n4/2,n4/2,n4/2);
            this.verticalFlipIcon.setBackgroundColor(0);
            this.verticalFlipIcon.setImageResource(R.drawable.ic_icon_pack);
            this.verticalFlipIcon.setColorFilter(-3355444);
            efectHolder.addView(this.verticalFlipIcon);

            this.verticalFlipLabel = new TextView(context);
            RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(width,i5);
            this.verticalFlipLabel.setLayoutParams(labelLayoutParams);
            this.verticalFlipLabel.setY(i5);
            this.verticalFlipLabel.setTextColor(-3355444);
            this.verticalFlipLabel.setPadding(n4/2,(n4/2)*4,n4/2,n4/2);
            this.verticalFlipLabel.setGravity(17);
            AppUtils.styleText(this.verticalFlipLabel,12,this.titleStyle,"FFFFFF",this.typeface,0);
            holder.addView(this.verticalFlipLabel);
            ColorFormat.setText(context,R.string.vertical_flip_effect,this.verticalFlipLabel);
        }
        else if(effectType==6){
            this.horizontalFlipIcon = new ImageView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width/3,height/2);
            layoutParams.addRule(13);
            this.horizontalFlipIcon.setLayoutParams(layoutParams);
            this.horizontalFlipIcon.setPadding(n4/2,n4/2,n4/2,n4/2);
            this.horizontalFlipIcon.setBackgroundColor(0);
            this.horizontalFlipIcon.setImageResource(R.drawable.ic_icon_pack);
            this.horizontalFlipIcon.setColorFilter(-3355444);
            efectHolder.addView(this.horizontalFlipIcon);

            this.horizontalFlipLabel = new TextView(context);
            RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(width,i5);
            this.horizontalFlipLabel.setLayoutParams(labelLayoutParams);
            this.horizontalFlipLabel.setY(i5);
            this.horizontalFlipLabel.setTextColor(-3355444);
            this.horizontalFlipLabel.setPadding(n4/2,(n4/2)*4,n4/2,n4/2);
            this.horizontalFlipLabel.setGravity(17);
            AppUtils.styleText(this.horizontalFlipLabel,12,this.titleStyle,"FFFFFF",this.typeface,0);
            holder.addView(this.horizontalFlipLabel);
            ColorFormat.setText(context,R.string.horizontal_flip_effect,this.horizontalFlipLabel);
        }
        else if(effectType==7){
            this.clockIcon = new ImageView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width/3,height/2);
            layoutParams.addRule(13);
            this.clockIcon.setLayoutParams(layoutParams);
            this.clockIcon.setPadding(n4/2,n4/2,n4/2,n4/2);
            this.clockIcon.setBackgroundColor(0);
            this.clockIcon.setImageResource(R.drawable.ic_icon_pack);
            this.clockIcon.setColorFilter(-3355444);
            efectHolder.addView(this.clockIcon);

            this.clockLabel = new TextView(context);
            RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(width,i5);
            this.clockLabel.setLayoutParams(labelLayoutParams);
            this.clockLabel.setY(i5);
            this.clockLabel.setTextColor(-3355444);
            this.clockLabel.setPadding(n4/2,(n4/2)*4,n4/2,n4/2);
            this.clockLabel.setGravity(17);
            AppUtils.styleText(this.clockLabel,12,this.titleStyle,"FFFFFF",this.typeface,0);
            holder.addView(this.clockLabel);
            ColorFormat.setText(context,R.string.clock_effect,this.clockLabel);
        }
        else if(effectType==8){
            this.cubeIcon = new ImageView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width/3,height/2);
            layoutParams.addRule(13);
            this.cubeIcon.setLayoutParams(layoutParams);
            this.cubeIcon.setPadding(n4/2,n4/2,n4/2,n4/2);
            this.cubeIcon.setBackgroundColor(0);
            this.cubeIcon.setImageResource(R.drawable.ic_icon_pack);
            this.cubeIcon.setColorFilter(-3355444);
            efectHolder.addView(this.cubeIcon);

            this.cubeLabel = new TextView(context);
            RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(width,i5);
            this.cubeLabel.setLayoutParams(labelLayoutParams);
            this.cubeLabel.setY(i5);
            this.cubeLabel.setTextColor(-3355444);
            this.cubeLabel.setPadding(n4/2,(n4/2)*4,n4/2,n4/2);
            this.cubeLabel.setGravity(17);
            AppUtils.styleText(this.cubeLabel,12,this.titleStyle,"FFFFFF",this.typeface,0);
            holder.addView(this.cubeLabel);
            ColorFormat.setText(context,R.string.cube_effect,this.cubeLabel);
        }
        else if(effectType==9){
            this.noneIcon = new ImageView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width/3,height/2);
            layoutParams.addRule(13);
            this.noneIcon.setLayoutParams(layoutParams);
            this.noneIcon.setPadding(n4/2,n4/2,n4/2,n4/2);
            this.noneIcon.setBackgroundColor(0);
            this.noneIcon.setImageResource(R.drawable.ic_icon_pack);
            this.noneIcon.setColorFilter(-3355444);
            efectHolder.addView(this.noneIcon);

            this.noneLabel = new TextView(context);
            RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(width,i5);
            this.noneLabel.setLayoutParams(labelLayoutParams);
            this.noneLabel.setY(i5);
            this.noneLabel.setTextColor(-3355444);
            this.noneLabel.setPadding(n4/2,(n4/2)*4,n4/2,n4/2);
            this.noneLabel.setGravity(17);
            AppUtils.styleText(this.noneLabel,12,this.titleStyle,"FFFFFF",this.typeface,0);
            holder.addView(this.noneLabel);
            ColorFormat.setText(context,R.string.none,this.noneLabel);
        }

        // Clicks anywhere on the tile, not only on the icon, go to a PageClickListener carrying
        // this tile's effectType and this page.
        holder.setOnClickListener(new PageClickListener(effectType,3, this));
        return holder;
    }

    public static int effectCount;

    public static final Handler handler;

    @Override
    public  final boolean isLocked() {
        if (this.dirty) {
            this.dirty = false;
            AppUtils.onExit();
            Launcher.instance.pager.setPageTransformer(AppUtils.getPageTransformer(this.selectedEffect));
            Launcher.instance.scheduleRestart();
        }
        else {
            Launcher.instance.popScreen();
        }
        return true;
    }

    /**
     * Resets all nine icon and label pairs to dividerColor, then gives only the pair for
     * selectedItem titleColor. For example, 9 recolours noneIcon and noneLabel, while a value
     * outside 1 to 9 leaves all nine unhighlighted. The fields are assigned by createEffectItem,
     * so createView calls this only after building all nine tiles.
     */
    public final void highlightEffect(int selectedItem) {

        ColorFormat.applyTint(new StringBuilder("#"),this.dividerColor,this.zoomIcon);
        DrawUtils.applyTextColor(new StringBuilder("#"),this.dividerColor,this.zoomLabel);
        ColorFormat.applyTint(new StringBuilder("#"),this.dividerColor,this.gateIcon);
        DrawUtils.applyTextColor(new StringBuilder("#"),this.dividerColor,this.gateLabel);
        ColorFormat.applyTint(new StringBuilder("#"),this.dividerColor,this.depthIcon);
        DrawUtils.applyTextColor(new StringBuilder("#"),this.dividerColor,this.depthLabel);
        ColorFormat.applyTint(new StringBuilder("#"),this.dividerColor,this.popIcon);
        DrawUtils.applyTextColor(new StringBuilder("#"),this.dividerColor,this.popLabel);
        ColorFormat.applyTint(new StringBuilder("#"),this.dividerColor,this.verticalFlipIcon);
        DrawUtils.applyTextColor(new StringBuilder("#"),this.dividerColor,this.verticalFlipLabel);
        ColorFormat.applyTint(new StringBuilder("#"),this.dividerColor,this.horizontalFlipIcon);
        DrawUtils.applyTextColor(new StringBuilder("#"),this.dividerColor,this.horizontalFlipLabel);
        ColorFormat.applyTint(new StringBuilder("#"),this.dividerColor,this.clockIcon);
        DrawUtils.applyTextColor(new StringBuilder("#"),this.dividerColor,this.clockLabel);
        ColorFormat.applyTint(new StringBuilder("#"),this.dividerColor,this.cubeIcon);
        DrawUtils.applyTextColor(new StringBuilder("#"),this.dividerColor,this.cubeLabel);
        ColorFormat.applyTint(new StringBuilder("#"),this.dividerColor,this.noneIcon);
        DrawUtils.applyTextColor(new StringBuilder("#"),this.dividerColor,this.noneLabel);

        // Runs after the reset, so titleColor is the last colour applied to the selected pair.
        switch (selectedItem){

            case 1 : {
                ColorFormat.applyTint(new StringBuilder("#"),this.titleColor,this.zoomIcon);
                DrawUtils.applyTextColor(new StringBuilder("#"),this.titleColor,this.zoomLabel);
                break;
            }
            case 2 : {
                ColorFormat.applyTint(new StringBuilder("#"),this.titleColor,this.gateIcon);
                DrawUtils.applyTextColor(new StringBuilder("#"),this.titleColor,this.gateLabel);
                break;
            }

            case 3 : {
                ColorFormat.applyTint(new StringBuilder("#"),this.titleColor,this.depthIcon);
                DrawUtils.applyTextColor(new StringBuilder("#"),this.titleColor,this.depthLabel);
                break;
            }

            case 4 : {
                ColorFormat.applyTint(new StringBuilder("#"),this.titleColor,this.popIcon);
                DrawUtils.applyTextColor(new StringBuilder("#"),this.titleColor,this.popLabel);
                break;
            }

            case 5 : {
                ColorFormat.applyTint(new StringBuilder("#"),this.titleColor,this.verticalFlipIcon);
                DrawUtils.applyTextColor(new StringBuilder("#"),this.titleColor,this.verticalFlipLabel);
                break;
            }

            case 6 : {
                ColorFormat.applyTint(new StringBuilder("#"),this.titleColor,this.horizontalFlipIcon);
                DrawUtils.applyTextColor(new StringBuilder("#"),this.titleColor,this.horizontalFlipLabel);
                break;
            }

            case 7 : {
                ColorFormat.applyTint(new StringBuilder("#"),this.titleColor,this.clockIcon);
                DrawUtils.applyTextColor(new StringBuilder("#"),this.titleColor,this.clockLabel);
                break;
            }

            case 8 : {
                ColorFormat.applyTint(new StringBuilder("#"),this.titleColor,this.cubeIcon);
                DrawUtils.applyTextColor(new StringBuilder("#"),this.titleColor,this.cubeLabel);
                break;
            }

            case 9 : {
                ColorFormat.applyTint(new StringBuilder("#"),this.titleColor,this.noneIcon);
                DrawUtils.applyTextColor(new StringBuilder("#"),this.titleColor,this.noneLabel);
                break;
            }
            default :
                break;
        }
    }

    @Override
    public  final boolean isDismissable() {
        if (this.dirty) {
            this.dirty = false;
            AppUtils.onExit();
            Launcher.instance.pager.setPageTransformer(AppUtils.getPageTransformer(this.selectedEffect));
            Launcher.instance.scheduleRestart();
            return true;
        }
        AppUtils.onExit();
        return false;
    }
    static {
        // Created during class initialization with the no-argument Handler constructor, which
        // binds to the looper of the thread that first loads this class, so that thread needs a
        // looper.
        handler = new Handler();
    }

    /**
     * Static rather than per instance: createView replaces it on each call, and it is the pager
     * whose scroller the reflection block swaps.
     */
    public static CustomViewPager previewPager;

}
