/*
 * Runs a photo editing screen that shows a loaded photo in a coloring view and lets the user stack
 * stickers on top of it inside one shared frame, each sticker tagged with a category. Pager tabs
 * choose the current category. CategoriesFragment reports each picked drawable through
 * onPositionChanged, which either replaces the existing sticker of that category or adds a new
 * one. Buttons and seek bars forward to indexed listener objects that call back into the public
 * methods here. Saves run through ImageSaver and ImageSaveTask; the save callbacks open the next
 * screen with the saved path, and onActivityResult loads the returned image back into the coloring
 * view or the selected sticker.
 */
package com.telrania.lipsy.styles

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.telrania.lipsy.R
import com.telrania.lipsy.beauty.BeautyActivity
import app.utils.BitmapLoader
import app.dialog.ProgressDialog
import app.style.editor.BitmapEditorView as NewStickerView
import app.style.editor.BmpSaveListener
import app.style.editor.ImageSaver
import app.style.editor.JpegSaveListener
import app.style.editor.SelectedStyleListener
import app.style.editor.StylesActivityColorListener
import app.style.editor.StylesModeSwitcher
import app.style.editor.StylesPageChangeListener
import com.telrania.lipsy.erase.EraseCropActivity
import com.telrania.lipsy.zalvotor.ZalvoTorActivity
import app.image.save.ImageSaveTask
import com.telrania.lipsy.stickers.paint.StickerPaintActivity
import app.styles.adapter.ColorAdapter
import app.styles.adapter.StylePagerAdapter
import app.styles.picker.CategoriesFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import io.feeeei.circleseekbar.CircleSeekBar
import unnamed.StylesActivityClickListener
import unnamed.StylesSeekListener

/**
 * The deprecation suppression covers APIs used below, such as the drawing cache, onAttachFragment
 * and startActivityForResult.
 */
@Suppress("DEPRECATION")
class StylesActivity : AppCompatActivity(), ImageSaver.SaveCallback, CategoriesFragment.OnPositionChangedListener {

    lateinit var mLlStyles: LinearLayout
    lateinit var mLlColor: LinearLayout
    lateinit var mLlBeauty: LinearLayout
    lateinit var mLlNext: LinearLayout

    lateinit var mIvStyles: ImageView
    lateinit var mIvColor: ImageView
    lateinit var mIvBeauty: ImageView
    lateinit var mIvNext: ImageView

    lateinit var mTvStyles: TextView
    lateinit var mTvColor: TextView
    lateinit var mTvBeauty: TextView
    lateinit var mTvNext: TextView

    /**
     * These hold the currently highlighted bottom tab so selectTab can restore its look; both stay
     * null until the first selectTab call in onCreate.
     */
    var selectedIcon: ImageView? = null
    var selectedText: TextView? = null

    lateinit var mVpStyles: ViewPager
    lateinit var mTabStyles: TabLayout

    lateinit var mProgressDialog: ProgressDialog

    lateinit var mStylesPresenter: ImageSaver

    lateinit var mFlSave: FrameLayout
    lateinit var mFlStickers: FrameLayout

    lateinit var mCvSelectColor: CardView

    var rvColors: RecyclerView? = null
    lateinit var mDialogColors: Dialog

    lateinit var mTvDraw: TextView
    lateinit var mTvErase: TextView
    lateinit var mColorView: ColorView

    lateinit var mInterstitialAd: InterstitialAd

    /**
     * The selected sticker that flip, delete, save and returned images act on; it is null when
     * nothing is selected.
     */
    var mNewStickerView: NewStickerView? = null

    /**
     * Read in onActivityResult to choose whether the brush or the sticker layer is shown again
     * after another screen returns.
     */
    var brushMode: Boolean = false
    /**
     * Lowercase key matched against each sticker's keyValue; it must use the spellings that
     * selectCategory produces and that the when branches in onPositionChanged test.
     */
    var categoryKey = "hairs"

    /**
     * Tab titles handed to StylePagerAdapter, in the same order as positions 0 to 7 in
     * selectCategory.
     */
    val categoryNames = arrayOf(
        "Hairs", "Lips", "Eyes", "Crowns", "Eye Brows",
        "Eye Lashes", "Sun Glasses", "Lens")

    /**
     * Sixty color resource ids, fifteen rows of four, shown by ColorAdapter in a four-column grid;
     * the first entry is the starting brush color.
     */
    val colorIds = intArrayOf(
                R.color.colorCategory101, R.color.colorCategory102, R.color.colorCategory103, R.color.colorCategory104,
                R.color.colorCategory201, R.color.colorCategory202, R.color.colorCategory203, R.color.colorCategory204,
                R.color.colorCategory301, R.color.colorCategory302, R.color.colorCategory303, R.color.colorCategory304,
                R.color.colorCategory401, R.color.colorCategory402, R.color.colorCategory403, R.color.colorCategory404,
                R.color.colorCategory501, R.color.colorCategory502, R.color.colorCategory503, R.color.colorCategory504,
                R.color.colorCategory601, R.color.colorCategory602, R.color.colorCategory603, R.color.colorCategory604,
                R.color.colorCategory701, R.color.colorCategory702, R.color.colorCategory703, R.color.colorCategory704,
                R.color.colorCategory801, R.color.colorCategory802, R.color.colorCategory803, R.color.colorCategory804,
                R.color.colorCategory901, R.color.colorCategory902, R.color.colorCategory903, R.color.colorCategory904,
                R.color.colorCategory1001, R.color.colorCategory1002, R.color.colorCategory1003, R.color.colorCategory1004,
                R.color.colorCategory1101, R.color.colorCategory1102, R.color.colorCategory1103, R.color.colorCategory1104,
                R.color.colorCategory1201, R.color.colorCategory1202, R.color.colorCategory1203, R.color.colorCategory1204,
                R.color.colorCategory1301, R.color.colorCategory1302, R.color.colorCategory1303, R.color.colorCategory1304,
                R.color.colorCategory1401, R.color.colorCategory1402, R.color.colorCategory1403, R.color.colorCategory1404,
                R.color.colorCategory1501, R.color.colorCategory1502, R.color.colorCategory1503, R.color.colorCategory1504
        )

    var selectedTabIndex:Int = 0

    /**
     * These are resolved in onCreate and stay 0 until then, so selectTab must not run before they
     * are set.
     */
    var focusedColor: Int = 0
    var primaryDarkColor: Int = 0
    var deFocusedColor: Int = 0

    /**
     * Wires every attached CategoriesFragment to this activity so that its picks arrive in
     * onPositionChanged.
     */
    override fun onAttachFragment(fragment: Fragment) {
        if (fragment is CategoriesFragment) fragment.apply { listener = this@StylesActivity } }

    /**
     * Request code 2: in onActivityResult, the returned image replaces the selected sticker's
     * bitmap.
     */
    override fun onSavedBmp(path: String) {
        startActivityForResult(
            Intent(this, StickerPaintActivity::class.java)
                .putExtra("android.intent.extra.IMAGE_PATH", path),
            2) }

    override fun onSavedWebp(path: String) {
        // The OK result is set before finishing so the caller sees success while this screen hands
        // off to ZalvoTorActivity.
        setResult(Activity.RESULT_OK)
        startActivity(Intent(this, ZalvoTorActivity::class.java).putExtra("android.intent.extra.IMAGE_PATH", path))
        this.finish() }

    /**
     * Request code 1: the returned image replaces the coloring view's bitmap, and the Styles
     * bottom tab is highlighted again.
     */
    override fun onSavedPng(path: String) {
        startActivityForResult(
            Intent(this, BeautyActivity::class.java).putExtra(
                "android.intent.extra.IMAGE_PATH", path),
            1)
        selectTab(mLlStyles, mIvStyles, mTvStyles) }

    override fun onCreate(savedInstanceState: Bundle?) { super.onCreate(savedInstanceState)

        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE) // hide title bar
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.activity_styles)

        // These colors are resolved before the first selectTab call, which reads them.
        focusedColor = ContextCompat.getColor(this, R.color.colorFocused)
        primaryDarkColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        deFocusedColor = ContextCompat.getColor(this, R.color.colorDeFocused)

        this.mLlStyles = findViewById(R.id.ll_styles)
        this.mLlColor = findViewById(R.id.ll_eyes)
        this.mLlBeauty = findViewById(R.id.ll_beauty)
        this.mLlNext = findViewById(R.id.ll_next)

        this.mIvStyles = findViewById(R.id.iv_styles)
        this.mIvColor = findViewById(R.id.iv_eyes)
        this.mIvBeauty = findViewById(R.id.iv_beauty)
        this.mIvNext = findViewById(R.id.iv_next)

        this.mTvStyles = findViewById(R.id.tv_styles)
        this.mTvColor = findViewById(R.id.tv_eyes)
        this.mTvBeauty = findViewById(R.id.tv_beauty)
        this.mTvNext = findViewById(R.id.tv_next)

        val llStylesContainer: LinearLayout = findViewById(R.id.ll_vp_styles)
        this.mVpStyles = findViewById(R.id.vp_styles)
        this.mVpStyles.addOnPageChangeListener(StylesPageChangeListener(this))

        this.mTabStyles = findViewById(R.id.tab_styles)

        this.mTabStyles.setupWithViewPager(this.mVpStyles)
        this.mTabStyles.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.colorFocused))
        this.mTabStyles.setTabIndicatorFullWidth(true)
        this.mTabStyles.tabGravity = TabLayout.GRAVITY_CENTER
        this.mTabStyles.tabMode = TabLayout.MODE_SCROLLABLE
        this.mTabStyles.setTabTextColors(ContextCompat.getColor(this, R.color.colorLightWeight), Color.WHITE)

        this.mVpStyles.adapter = StylePagerAdapter(supportFragmentManager, this.categoryNames)

        this.mStylesPresenter = ImageSaver(this)
        this.mProgressDialog = ProgressDialog(this)

        // Not cancelable, so only hideProgress or showProgress can dismiss it while a save is
        // running.
        this.mProgressDialog.setCancelable(false)

        this.mFlSave = findViewById(R.id.fl_save)
        this.mFlStickers = findViewById(R.id.fl_stickers)

        // Every listener instance dispatches on its index; this one class serves indices 0 to 10
        // across the screen.
        this.mLlStyles.setOnClickListener(StylesActivityClickListener(4, this))
        this.mLlColor.setOnClickListener(StylesActivityClickListener(5, this))
        this.mLlBeauty.setOnClickListener(StylesActivityClickListener(6, this))
        this.mLlNext.setOnClickListener(StylesActivityClickListener(7, this))

        this.selectTab(mLlStyles, mIvStyles, mTvStyles)

        // One full-screen dialog is reused, and showColorsDialog sets its content each time it
        // opens.
        this.mDialogColors = Dialog(this,  android.R.style.Theme_Black_NoTitleBar_Fullscreen)

        this.mCvSelectColor = findViewById(R.id.cv_select_color)
        this.mCvSelectColor.setOnClickListener(StylesActivityClickListener(8, this))

        this.mTvDraw = findViewById(R.id.tv_draw)
        this.mTvDraw.setOnClickListener(StylesActivityClickListener(9, this))

        this.mTvErase = findViewById(R.id.tv_erase)
        this.mTvErase.setOnClickListener(StylesActivityClickListener(10, this))

        this.mColorView = findViewById(R.id.color_view)
        this.mColorView.setColor(this.colorIds[0])
        this.mColorView.setBrushVisibility(false)

        // Seek listener indices 0 to 3 pick which control each bar drives.
        findViewById<CircleSeekBar>(R.id.csb_brush_size).setOnSeekBarChangeListener(
            StylesSeekListener(2, this)
        )

        findViewById<CircleSeekBar>(R.id.csb_offset).setOnSeekBarChangeListener(
            StylesSeekListener(3, this)
        )

        findViewById<CircleSeekBar>(R.id.csb_alpha).setOnSeekBarChangeListener(
            StylesSeekListener(0, this)
        )

        findViewById<CircleSeekBar>(R.id.csb_rotation).setOnSeekBarChangeListener(
            StylesSeekListener(1, this)
        )

        // Example: a 1080x1920 screen at density 3 gives barHeight 450 px; if actionBarSize
        // resolves to 168 px, the container height is 1920 - 618 = 1302.
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        val barHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 150f, resources.displayMetrics).toInt()

        // Falls back to 0 when the theme does not define actionBarSize.
        val actionBarHeight = run {
            val tv = TypedValue()
            if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            } else 0
        }

        val containerHeight = height - (barHeight + actionBarHeight)

        findViewById<FrameLayout>(R.id.fl_container).layoutParams =
            FrameLayout.LayoutParams(width, containerHeight)

        // finish() does not return from onCreate, so the rest of the setup still runs when the
        // path extra is missing.
        this.intent.getStringExtra("android.intent.extra.IMAGE_PATH")?.let { path ->

            val display = BitmapLoader().loadBitmap(path, width, containerHeight)

            // loadBitmap is given the container as a bounding box. mFlSave is resized to the
            // bitmap's actual size and centered, so the captures below cover only the image area.
            val displayWidth = display.width
            val displayHeight = display.height

            val layoutParams = FrameLayout.LayoutParams(displayWidth, displayHeight)
            layoutParams.gravity = Gravity.CENTER

            this.mFlSave.layoutParams = layoutParams

            this.mColorView.setBitmap(display)

        } ?: run { this.finish() }

        // The ad is built with the application context, and StylesModeSwitcher receives its
        // events.
        this.mInterstitialAd = InterstitialAd(this.applicationContext).apply {
            adUnitId = this@StylesActivity.resources.getString(R.string.ad_mob_full)
            loadAd(AdRequest.Builder().build())
            adListener = StylesModeSwitcher(this@StylesActivity)
        }

        // Indices 0 to 3 serve the sticker toolbar buttons.
        findViewById<ImageView>(R.id.iv_sticker_erase).setOnClickListener(
            StylesActivityClickListener(0, this))

        findViewById<ImageView>(R.id.iv_sticker_paint).setOnClickListener(
            StylesActivityClickListener(1, this))

        findViewById<ImageView>(R.id.iv_sticker_flip).setOnClickListener(
            StylesActivityClickListener(2, this))

        findViewById<ImageView>(R.id.iv_sticker_delete).setOnClickListener(
            StylesActivityClickListener(3, this))
    }

    /**
     * A pending save task is cancelled so that its result does not reach this destroyed activity.
     * Dialogs are dismissed and the adapter is detached before the window goes away.
     */
    override fun onDestroy() {

        this.mStylesPresenter.saveTask?.let { task -> if (!task.isCancelled)
            task.cancel(true) }

        this.mStylesPresenter.callback.hideProgress()

        this.rvColors?.let { recyclerView -> recyclerView.adapter = null }

        if (this.mDialogColors.isShowing) this.mDialogColors.dismiss()

        super.onDestroy()
    }

    /**
     * Request code 3 with REQUEST_MODE true: the returned image replaces the selected sticker's
     * bitmap.
     */
    override fun onSavedJpeg(path: String) {
        startActivityForResult(
            Intent(this, EraseCropActivity::class.java)
                .putExtra("android.intent.extra.IMAGE_PATH", path)
                .putExtra("android.intent.extra.REQUEST_MODE", true),
            3
        ) }

    /**
     * The snackbar is anchored to the image frame.
     */
    override fun showError(message: String) { Snackbar.make(this.mFlSave, message, Snackbar.LENGTH_SHORT).show() }

    /**
     * Counts the existing stickers of the current category and remembers the last match, which is
     * the topmost one. Eyes, eye lashes, eye brows and lens allow two stickers, so with one "eyes"
     * sticker present count is 1, single is false and a new sticker is added; with two present the
     * topmost is replaced. Lips, hairs, crowns and sun glasses allow one. Any other key always
     * adds a new sticker.
     */
    override fun onPositionChanged(resId: Int, position: Int) {

        val sticker = BitmapFactory.decodeResource(this.resources, resId)
        val category = this.categoryKey

        val childCount = this.mFlStickers.childCount

        var count = 0
        var index = 0

        for(i in 0 until childCount) {

            // Every child is cast to the editor view; the views added here are always of that
            // type.
            val iv = this.mFlStickers.getChildAt(i) as NewStickerView
            if(iv.keyValue == category) {
                count++
                index = i
            }
        }

        run {

            var single: Boolean

            when (category) {

                "eyes", "eye lashes", "eye brows", "lens" -> single = count == 2
                "lips", "hairs", "crowns", "sun glasses" -> single = count == 1
                else -> single = false
            }

            if (single) {
                this.mFlStickers.getChildAt(index).apply {
                    this as NewStickerView
                    // The sticker is drawn at half its decoded size with integer division, so
                    // 301x200 becomes 150x100.
                    this.setBitmap(Bitmap.createScaledBitmap(sticker, sticker.width / 2, sticker.height / 2, false))
                    this@StylesActivity.selectSticker(this) } }

            else {

                val bitmapEditor = NewStickerView(this@StylesActivity)
                bitmapEditor.setBitmap(Bitmap.createScaledBitmap(sticker, sticker.width / 2, sticker.height / 2, false))

                // A fresh sticker is fully opaque, and the rotation and alpha bars are reset to
                // 360 and 255 to match it.
                bitmapEditor.setBitmapAlpha(255)
                bitmapEditor.keyValue = category
                bitmapEditor.setListener(SelectedStyleListener(this@StylesActivity))

                this.mFlStickers.addView(bitmapEditor)
                this.mNewStickerView = bitmapEditor

                this.findViewById<CircleSeekBar>(R.id.csb_rotation).setCurProcess(360)
                this.findViewById<CircleSeekBar>(R.id.csb_alpha).setCurProcess(255)

                // Shows the sticker controls panel if it was hidden.
                if(this.findViewById<FrameLayout>(R.id.fl_sticker_content).visibility == View.GONE)
                    this.findViewById<FrameLayout>(R.id.fl_sticker_content).visibility = View.VISIBLE
            }
        }
    }

    /**
     * An open dialog is dismissed before its message changes, so repeated calls show a single
     * dialog.
     */
    override fun showProgress(message: String) {
        if (mProgressDialog.isShowing) this.mProgressDialog.dismiss()
        this.mProgressDialog.message = message
        this.mProgressDialog.show() }

    override fun hideProgress() {
        if (this.mProgressDialog.isShowing) this.mProgressDialog.dismiss()
    }

    /**
     * Returns the previous tab to 0.8 scale and the unfocused color, then animates the new tab to
     * 0.9 over 250 ms and stores it for the next call.
     */
    fun selectTab(container: LinearLayout, icon: ImageView, text: TextView) {

        this.selectedIcon?.setBackgroundResource(0)
        this.selectedIcon?.scaleX = 0.8f
        this.selectedIcon?.scaleY = 0.8f

        this.selectedText?.scaleX = 0.8f
        this.selectedText?.scaleY = 0.8f

        this.selectedIcon?.setColorFilter(this.deFocusedColor)
        this.selectedText?.setTextColor(this.deFocusedColor)

        icon.setBackgroundResource(R.drawable.focused_bg)

        icon.setColorFilter(this.focusedColor)
        text.setTextColor(this.primaryDarkColor)

        icon.animate().scaleX(0.9f).scaleY(0.9f).setDuration(250).start()
        text.animate().scaleX(0.9f).scaleY(0.9f).setDuration(250).start()

        this.selectedIcon = icon
        this.selectedText = text
    }

    /**
     * Borders are cleared on all stickers first. Only a sticker of the current category gets a
     * border, becomes selected and has its alpha and rotation loaded into the bars; otherwise the
     * previous selection stays.
     */
    fun selectSticker(sticker: NewStickerView) {
        this.clearStickerBorders()
        if(sticker.keyValue == this.categoryKey) {

            sticker.setBorderVisibility(true)
            this.mNewStickerView = sticker
            this.findViewById<CircleSeekBar>(R.id.csb_alpha).setCurProcess(sticker.getBitmapAlpha())
            this.findViewById<CircleSeekBar>(R.id.csb_rotation).setCurProcess(sticker.rotation.toInt())
            if(this.findViewById<FrameLayout>(R.id.fl_sticker_content).visibility == View.GONE)
                this.findViewById<FrameLayout>(R.id.fl_sticker_content).visibility = View.VISIBLE } }

    /**
     * The brush or sticker layer is shown again for any result, before the request codes are
     * checked, because a capture may have hidden them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
           super.onActivityResult(requestCode, resultCode, data)

           if (this.brushMode) this.mColorView.setBrushVisibility(true)
           else this.mFlStickers.visibility = View.VISIBLE

           // With code 1, existing drawing strokes are cleared before the new base image is
           // applied.
           if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                data?.let {
                    this.mColorView.clearDrawing()
                    val path = it.getStringExtra("android.intent.extra.IMAGE_PATH")
                    this.mColorView.updateBitmap(BitmapFactory.decodeFile(path)) } }

           if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                data?.let {
                    this.mNewStickerView?.setBitmap(BitmapFactory.decodeFile(
                        it.getStringExtra("android.intent.extra.IMAGE_PATH"))) } }

           if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
               data?.let {
                   this.mNewStickerView?.setBitmap(BitmapFactory.decodeFile(
                       it.getStringExtra("android.intent.extra.IMAGE_PATH"))) } } }

    /**
     * Undoes zoom and pan on the coloring view so a capture sees it at its normal scale and
     * position.
     */
    fun resetColorView() {
        this.mColorView.scaleX = 1.0f
        this.mColorView.scaleY = 1.0f
        this.mColorView.translationX = 0.0f
        this.mColorView.translationY = 0.0f
    }

    fun clearStickerBorders() {
        for (i in 0 until this.mFlStickers.childCount)
            (this.mFlStickers.getChildAt(i) as NewStickerView).setBorderVisibility(false)
    }

    fun deleteSticker() {
        this.mNewStickerView?.let { sticker ->
            this.mFlStickers.removeView(sticker)
            // Nothing stays selected unless the topmost remaining sticker is of this category.
            this.mNewStickerView = null
            if (this.mFlStickers.childCount == 0) {
                this.findViewById<FrameLayout>(R.id.fl_sticker_content).visibility = View.GONE
            } else if (this.mFlStickers.childCount > 0) {
                // the topmost remaining sticker becomes the selected one
                this.selectSticker(this.mFlStickers.getChildAt(this.mFlStickers.childCount - 1) as NewStickerView)
            }
        }
    }

    /**
     * Without a selected sticker nothing happens. The task is stored in saveTask so that onDestroy
     * can cancel it.
     */
    fun saveStickerAsBmp() {
        this.mNewStickerView?.let { sticker ->
            val bitmap = sticker.bitmap
            this.mStylesPresenter.callback.showProgress("processing..")
            this.mStylesPresenter.saveTask = ImageSaveTask(this, "main", BmpSaveListener(this.mStylesPresenter, this.mStylesPresenter))
            this.mStylesPresenter.saveTask?.execute(bitmap)
        }
    }

    /**
     * Same flow as saveStickerAsBmp, but with the JPEG listener.
     */
    fun saveStickerAsJpeg() {
        this.mNewStickerView?.let { sticker ->
            val bitmap = sticker.bitmap
            this.mStylesPresenter.callback.showProgress("processing..")
            this.mStylesPresenter.saveTask = ImageSaveTask(this, "main", JpegSaveListener(this.mStylesPresenter, this.mStylesPresenter))
            this.mStylesPresenter.saveTask?.execute(bitmap)
        }
    }

    /**
     * Each call sets the content again, so a new RecyclerView and adapter are created; four
     * columns lay the 60 colors out in 15 rows.
     */
    fun showColorsDialog() {
        this.mDialogColors.setContentView(R.layout.dialog_colors)
        this.rvColors = this.mDialogColors.findViewById<RecyclerView>(R.id.rv_colors)
        this.rvColors?.layoutManager = GridLayoutManager(this, 4)
        this.rvColors?.adapter = ColorAdapter(this, layoutInflater, this.colorIds, StylesActivityColorListener(this))
        this.mDialogColors.show()
    }

    /**
     * Toggles between 0 and 180 degrees over 250 ms. If the sticker is tapped mid-animation,
     * rotationY is not exactly 180, so it heads to 180.
     */
    fun flipSticker() {
        this.mNewStickerView?.let { sticker ->
            sticker.animate().rotationY(if (sticker.rotationY == 180.0f) 0.0f else 180.0f).setDuration(250).start()
        }
    }

    /**
     * Shows the sticker layer, resets zoom, hides borders and the brush, then takes a bitmap from
     * mFlSave's drawing cache before turning the cache off. The sticker layer is left visible
     * afterwards.
     */
    fun captureWithStickers(): Bitmap {
        this.mFlStickers.visibility = View.VISIBLE
        this.resetColorView()
        for (i in 0 until this.mFlStickers.childCount)
            (this.mFlStickers.getChildAt(i) as NewStickerView).setBorderVisibility(false)
        this.mColorView.setBrushVisibility(false)
        this.mFlSave.isDrawingCacheEnabled = true
        val bitmap = Bitmap.createBitmap(this.mFlSave.drawingCache)
        this.mFlSave.isDrawingCacheEnabled = false
        return bitmap
    }

    /**
     * Leaves the sticker layer GONE; onActivityResult shows it again unless brushMode is set.
     */
    fun captureWithoutStickers(): Bitmap {
        this.mFlStickers.visibility = View.GONE
        this.resetColorView()
        this.mColorView.setBrushVisibility(false)
        this.mFlSave.isDrawingCacheEnabled = true
        val bitmap = Bitmap.createBitmap(this.mFlSave.drawingCache)
        this.mFlSave.isDrawingCacheEnabled = false
        return bitmap
    }

    /**
     * Positions 0 to 6 map to named keys, and any other position gives "lens". The sticker
     * controls panel is hidden until a sticker of the new category is selected.
     */
    fun selectCategory(position: Int) {
        this.categoryKey = when (position) {
            0 -> "hairs"
            1 -> "lips"
            2 -> "eyes"
            3 -> "crowns"
            4 -> "eye brows"
            5 -> "eye lashes"
            6 -> "sun glasses"
            else -> "lens"
        }
        this.clearStickerBorders()
        for (i in 0 until this.mFlStickers.childCount) {
            (this.mFlStickers.getChildAt(i) as NewStickerView).keyValue == this.categoryKey
        }
        if (this.findViewById<FrameLayout>(R.id.fl_sticker_content).visibility == View.VISIBLE)
            this.findViewById<FrameLayout>(R.id.fl_sticker_content).visibility = View.GONE
    }
}
