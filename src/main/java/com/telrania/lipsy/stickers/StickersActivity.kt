/*
 * Shows a photo as the background of a save frame and lets the user lay bitmap stickers over it as
 * ImageViews in a second frame, and text stickers through a StickerView. The activity is the view
 * side of StickerImagePresenter: its override callbacks store sticker data, fill the sub-category
 * grid, show progress and errors, or open the next screen with a file path. Click and seek-bar
 * listeners are built with this activity, and the companion object gives them static access to its
 * fields and actions. State is kept in views: ll_sticker at translationY 0 counts as an open
 * sheet, and the action buttons' scaleX, 0 or 1, counts as hidden or shown. onCreate must have run
 * before any companion call, since most of them dereference fields with !!.
 */
package com.telrania.lipsy.stickers

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Layout
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telrania.lipsy.R
import com.telrania.lipsy.TextSticker.StickerView
import com.telrania.lipsy.backgrounds.BackgroundsActivity
import com.telrania.lipsy.erase.EraseCropActivity
import com.telrania.lipsy.share.ShareActivity
import com.telrania.lipsy.stickers.paint.StickerPaintActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.snackbar.Snackbar

import app.photo.editor.data.model.StickerCategory
import app.dialog.ProgressDialog
import app.editor.core.sticker.DeleteIconEvent
import app.editor.core.sticker.FlipHorizontalIconEvent
import app.editor.core.sticker.FlipVerticalIconEvent
import app.editor.core.sticker.FontProvider
import app.editor.core.sticker.ResizeIconEvent
import app.editor.core.sticker.StickerIcon
import app.sticker.view.TextSticker
import app.sticker.presenter.StickerTouchCallback
import app.sticker.presenter.AlphaListener
import app.sticker.presenter.CancelOnClickListener
import app.sticker.presenter.FinishActivityListener
import app.sticker.presenter.LayoutOffsetListener
import app.sticker.presenter.OpacitySeekListener
import app.sticker.presenter.ShadowListener
import app.sticker.presenter.StickerEventListener
import app.sticker.presenter.StickerImagePresenter
import app.sticker.presenter.StickerMenuListener
import app.sticker.presenter.TextToolSelectListener
import app.sticker.presenter.StickerPackHandler
import app.sticker.presenter.StickerSelectionHandler
import app.sticker.presenter.TextSizeListener
import app.sticker.adapter.StickerCategoryAdapter
import app.sticker.adapter.StickerSubCategoryAdapter
import app.sticker.adapter.TextToolsAdapter
import app.utils.BitmapLoader
import app.utils.ImageTouchListener
import app.utils.NetworkUtils

import java.util.Arrays

import unnamed.StickersActivityClickListener
import unnamed.StickersClickListener

class StickersActivity : AppCompatActivity(), StickerImagePresenter.StickerImageView {
    /**
     * Handed to every sub-category adapter that showRecent builds; it changes only through
     * setCurrentCategory.
     */
    var currentCategory: String = "stickers"

    /**
     * Set by showStickers and read only through getStickersModel.
     */
    var stickersModel: StickerCategory? = null
    /**
     * Set by showFeatured and read only through getSubStickersModel.
     */
    var subStickersModel: StickerCategory? = null
    var textRecycler: RecyclerView? = null
    /**
     * The bitmap sticker that paint, erase, flip, delete, the alpha seek bar and onActivityResult
     * act on. It is null when no sticker is selected.
     */
    var selectedSticker: ImageView? = null
    var stickerView: StickerView? = null
    var categoryRecycler: RecyclerView? = null
    var subCategoryRecycler: RecyclerView? = null
    /**
     * Stored and read only through the companion's setPendingText and getPendingText.
     */
    var pendingText: String? = null
    var pendingSharePath: String? = null
    var saveFrame: FrameLayout? = null
    var progressDialog: ProgressDialog? = null
    var alphaSeekBar: SeekBar? = null
    var stickersFrame: FrameLayout? = null
    var shadowLayout: LinearLayout? = null
    var opacityLayout: LinearLayout? = null
    var sizeLayout: LinearLayout? = null
    var fontProvider: FontProvider? = null
    var textSticker: TextSticker? = null
    var stickerActionLayout: ConstraintLayout? = null
    var interstitialAd: InterstitialAd? = null
    /**
     * Stored and read only through the companion's getter and setter; nothing in this class reads
     * it.
     */
    var selectedIndex: Int = 0
    /**
     * The three colours are read in onCreate and used by selectCategory to restyle category items.
     */
    var focusedColor: Int = 0
    var primaryColor: Int = 0
    var deFocusedColor: Int = 0
    /**
     * The last highlighted category icon and label, which selectCategory resets before it
     * highlights a new pair.
     */
    var selectedCategoryIcon: ImageView? = null
    var selectedCategoryLabel: TextView? = null
    var networkUtils: NetworkUtils? = null
    /**
     * Two tenths of the screen width. The division comes first, so 1085 px gives 108 * 2 = 216.
     */
    var sideMargin: Int = 0
    var stickersPresenter: StickerImagePresenter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_stickers)
        focusedColor = ContextCompat.getColor(this, R.color.colorFocused)
        primaryColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        deFocusedColor = ContextCompat.getColor(this, R.color.colorDeFocused)
        // Integer division drops the remainder before doubling: a 1080 px screen gives 216.
        sideMargin = resources.displayMetrics.widthPixels / 10 * 2
        // bottom tabs
        val bgIcon = findViewById<ImageView>(R.id.iv_background)
        val sticIcon = findViewById<ImageView>(R.id.iv_stickers)
        val oleIcon = findViewById<ImageView>(R.id.iv_overlays)
        val txtIcon = findViewById<ImageView>(R.id.iv_text)
        val saveIcon = findViewById<ImageView>(R.id.iv_save)
        val bgLabel = findViewById<TextView>(R.id.tv_background)
        val sticLabel = findViewById<TextView>(R.id.tv_stickers)
        val oleLabel = findViewById<TextView>(R.id.tv_overlays)
        val txtLabel = findViewById<TextView>(R.id.tv_text)
        val saveLabel = findViewById<TextView>(R.id.tv_save)

        networkUtils = NetworkUtils()

        // Bottom tabs and sheet buttons share one listener type. Each of the codes 0 to 9 is used
        // once in this method, and the listener receives this activity so it can act on it.
        findViewById<LinearLayout>(R.id.ll_backgrounds).setOnClickListener(StickersClickListener(2, this))
        findViewById<LinearLayout>(R.id.ll_stickers).setOnClickListener(StickersClickListener(3, this))
        findViewById<LinearLayout>(R.id.ll_overlays).setOnClickListener(StickersClickListener(4, this))
        findViewById<LinearLayout>(R.id.ll_text).setOnClickListener(StickersClickListener(5, this))
        findViewById<LinearLayout>(R.id.ll_save).setOnClickListener(StickersClickListener(6, this))

        categoryRecycler = findViewById(R.id.rv_sticker_categories)
        categoryRecycler!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        subCategoryRecycler = findViewById(R.id.rv_sticker_sub_categories)
        // Three columns, which matches the width divided by 3 that showRecent passes as the item
        // size.
        subCategoryRecycler!!.layoutManager = GridLayoutManager(this, 3)
        progressDialog = ProgressDialog(this)
        progressDialog!!.setCancelable(false)
        // The presenter gets this activity as its view. Recent and featured sticker loads are
        // started, then hideLoading is called on the presenter.
        stickersPresenter = StickerImagePresenter(this)
        stickersPresenter?.loadRecentStickers()
        stickersPresenter?.loadFeaturedStickers()
        stickersPresenter?.hideLoading()

        val layout = findViewById<LinearLayout>(R.id.ll_sticker)
        // Runs before each draw of the sheet layout.
        layout.viewTreeObserver.addOnPreDrawListener(LayoutOffsetListener(this))
        findViewById<ImageView>(R.id.iv_sticker_back).setOnClickListener(StickersClickListener(7, this))
        stickersFrame = findViewById(R.id.fl_stickers)
        findViewById<ImageView>(R.id.iv_sticker_delete).setOnClickListener(StickersClickListener(8, this))
        findViewById<ImageView>(R.id.iv_sticker_flip).setOnClickListener(StickersClickListener(9, this))
        findViewById<ImageView>(R.id.iv_sticker_paint).setOnClickListener(StickersClickListener(0, this))
        findViewById<ImageView>(R.id.iv_sticker_erase).setOnClickListener(StickersClickListener(1, this))
        saveFrame = findViewById(R.id.fl_save)
        // Without this extra the save frame keeps its layout size and has no background image.
        val path = intent.getStringExtra("android.intent.extra.IMAGE_PATH")
        if (path != null) {
            val loader = BitmapLoader()
            val deviceW = resources.displayMetrics.widthPixels
            val deviceH = resources.displayMetrics.heightPixels
            val tv = TypedValue()
            // The action bar height comes from the theme. If the attribute does not resolve, it
            // counts as 0.
            val topBar = if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            } else {
                0
            }
            // The height bound leaves out the action bar: a 1920 px screen with a 168 px bar gives
            // 1080 x 1752 bounds on a 1080 px wide screen.
            val bmp = loader.loadBitmap(path, deviceW, (deviceH - topBar))
            // The frame takes the bitmap's exact size, so createStickerBitmap later captures an
            // image of those dimensions.
            val frameParams = FrameLayout.LayoutParams(bmp.width, bmp.height)
            frameParams.gravity = Gravity.CENTER
            saveFrame!!.layoutParams = frameParams
            val bgDrawable = BitmapDrawable(resources, bmp)
            saveFrame!!.background = bgDrawable
        }
        stickerActionLayout = findViewById(R.id.cl_sticker_action)
        alphaSeekBar = findViewById(R.id.sb_alpha)
        alphaSeekBar!!.setOnSeekBarChangeListener(OpacitySeekListener(this))
        // Toggles each action button's scale between 0 and 1. Later code reads that scale as the
        // buttons' shown or hidden state.
        animateStickerButtons()
        textRecycler = findViewById(R.id.rv_text)
        textRecycler!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        stickerView = findViewById(R.id.sv_main)
        shadowLayout = findViewById(R.id.ll_shadow)
        opacityLayout = findViewById(R.id.ll_opacity)
        sizeLayout = findViewById(R.id.ll_size)


        var seekBar = findViewById<SeekBar>(R.id.sb_size)
        // Each of the three text seek bars gets its track and thumb tinted with the primary
        // colour.
        seekBar.progressDrawable.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP)
        seekBar.thumb.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP)
        seekBar.setOnSeekBarChangeListener(TextSizeListener(this))
        seekBar = findViewById(R.id.sb_shadow)
        seekBar.progressDrawable.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP)
        seekBar.thumb.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP)
        seekBar.setOnSeekBarChangeListener(ShadowListener(this))
        seekBar = findViewById(R.id.sb_opacity)
        seekBar.progressDrawable.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP)
        seekBar.thumb.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP)
        // Opacity starts at 255, which is fully opaque.
        seekBar.progress = 255
        seekBar.setOnSeekBarChangeListener(AlphaListener(this))

        // The OK buttons of the size, shadow and opacity panels use codes 0, 1 and 2 of the second
        // listener type.
        findViewById<ImageView>(R.id.button_size_ok).setOnClickListener(StickersActivityClickListener(0, this))
        findViewById<ImageView>(R.id.button_shadow_ok).setOnClickListener(StickersActivityClickListener(1, this))
        findViewById<ImageView>(R.id.button_opacity_ok).setOnClickListener(StickersActivityClickListener(2, this))

        // Each icon pairs a drawable and an integer with the event object that the StickerView
        // uses for that handle.
        val deleteIcon = StickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_sticker_delete), 1)
        deleteIcon.iconEvent = DeleteIconEvent()

        val resizeIcon = StickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_resize), 3)
        resizeIcon.iconEvent = ResizeIconEvent()

        val flipHorizontalIcon = StickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_flip_horizontal), 0)
        flipHorizontalIcon.iconEvent = FlipHorizontalIconEvent()

        val flipVerticalIcon = StickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_flip_vertical), 2)
        flipVerticalIcon.iconEvent = FlipVerticalIconEvent()
        // The four handles are given to the StickerView in this order: delete, resize, flip
        // horizontal, flip vertical.
        stickerView!!.setIcons(Arrays.asList(deleteIcon, resizeIcon, flipHorizontalIcon, flipVerticalIcon))
        // Unlocked, so text stickers can be edited. createStickerBitmap locks it only while it
        // captures.
        stickerView!!.setLocked(false)
        stickerView!!.setConstrained(true)
        // A template text sticker: it gets a transparent background only if that drawable loads,
        // then placeholder text, black paint and centred alignment. refresh runs after all of
        // these are set.
        textSticker = TextSticker(this)
        fontProvider = FontProvider(resources)

        val transparentDrawable = ContextCompat.getDrawable(this, R.drawable.sticker_transparent_background)

        if (transparentDrawable != null) {
            textSticker?.setDrawable(transparentDrawable)
        }
        textSticker?.text = "Hello, world!"
        textSticker?.textPaint?.color = Color.BLACK
        textSticker?.alignment = Layout.Alignment.ALIGN_CENTER
        textSticker?.refresh()
        // StickerView operations are reported to a listener that holds this activity.
        stickerView!!.setOnStickerOperationListener(StickerEventListener(this))
        textRecycler!!.adapter = TextToolsAdapter(
            layoutInflater,
            TextToolSelectListener(this)
        )

        // The interstitial ad is requested while the screen is being built. Its listener is
        // attached after loadAd.
        interstitialAd = InterstitialAd(applicationContext)
        interstitialAd!!.setAdUnitId(resources.getString(R.string.ad_mob_sticker_full))
        val adRequest = AdRequest.Builder().build()
        interstitialAd!!.loadAd(adRequest)
        interstitialAd!!.setAdListener(StickerMenuListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the adapters drops the references they hold to handlers built around this
        // activity.
        categoryRecycler!!.adapter = null
        subCategoryRecycler!!.adapter = null
        // stop the presenter's background work
        val presenter = stickersPresenter!!
        // Tasks that are null are skipped; a cancelled load reports nothing more.
        val stickersTask = presenter.stickersTask
        if (stickersTask != null) {
            stickersTask.cancel()
        }
        val recentStickersTask = presenter.recentStickersTask
        if (recentStickersTask != null) {
            recentStickersTask.cancel()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            // Only the first result is checked. An empty array, as after a cancelled request, is
            // treated as a denial, and nothing is shown.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    // A failed save shows an error, and the screen stays open.
                    stickersPresenter!!.saveImage(createStickerBitmap(), this)
                } catch (e: Exception) {
                    showError("Something Went Wrong Try Again!!!")
                }
            }
        }
    }

    override fun onBackPressed() {
        val llSticker = findViewById<LinearLayout>(R.id.ll_sticker)
        // translationY 0 means the sheet is open. Back closes it first and asks about exiting only
        // when it is already moved away.
        if (llSticker.translationY == 0f) {
            collapseStickerSheetView()
        } else {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Are you sure want to exit?")
            builder.setMessage("All of the changes will lost..!")
            builder.setCancelable(false)
            // Exit runs FinishActivityListener. Cancel uses a shared listener instance. The dialog
            // can't be dismissed any other way.
            builder.setPositiveButton("Exit", FinishActivityListener(this))
            builder.setNegativeButton("Cancel", CancelOnClickListener.INSTANCE)
            builder.create().show()
        }
    }

    override fun showLoading(message: String) {
        // A dialog that is already showing is dismissed first, so the new message is set on a
        // hidden dialog and shown fresh.
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
        progressDialog!!.message = message
        progressDialog!!.show()
    }

    override fun hideLoading() {
        // Safe to call when nothing is showing; it does nothing then.
        if (progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    override fun showStickers(stickers: StickerCategory) {
        stickersModel = stickers
    }

    override fun showRecent(stickers: StickerCategory) {
        // Each new call replaces the grid's adapter. The item width is the screen width minus
        // sideMargin, split in three: (1080 - 216) / 3 = 288.
        subCategoryRecycler!!.adapter =
                StickerSubCategoryAdapter(
                    layoutInflater,
                    stickers,
                    (resources.displayMetrics.widthPixels - sideMargin) / 3,
                    currentCategory,
                    StickerPackHandler(this)
                )

    }

    override fun showFeatured(stickers: StickerCategory) {
        subStickersModel = stickers
    }

    override fun showError(message: String) {
        // The snackbar is anchored to cl_root and given CoordinatorLayout params, so cl_root's
        // parent layout must accept them.
        val mainContainer = findViewById<View>(R.id.cl_root)
        val snackBar = Snackbar.make(mainContainer, message, Snackbar.LENGTH_SHORT)
        val snackBarView = snackBar.view
        val frameParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val deviceH = resources.displayMetrics.heightPixels
        val tv = TypedValue()
        val topBar = if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        } else {
            0
        }
        // A top margin places the bar near the bottom of the screen: with a height of 1920 and a
        // 168 px bar, 168 * 3.5 = 588, so the margin is 1920 - 588 = 1332.
        frameParams.setMargins(0, deviceH - (topBar * 3.5).toInt(), 0, 0)
        snackBarView.layoutParams = frameParams
        snackBar.show()
    }

    override fun showShared(path: String) {
        // Passes the path on to the backgrounds screen and closes this one, so the edits here are
        // not returned to.
        startActivity(Intent(this, BackgroundsActivity::class.java).putExtra("android.intent.extra.IMAGE_PATH", path))
        finish()
    }

    override fun showExported(path: String) {
        // Opens the erase and crop screen with request mode set. Its result comes back to
        // onActivityResult under request code 2.
        startActivityForResult(Intent(this, EraseCropActivity::class.java).putExtra("android.intent.extra.IMAGE_PATH", path).putExtra("android.intent.extra.REQUEST_MODE", true), 2)
    }

    override fun showUploaded(path: String) {
        // The paint screen's result comes back to onActivityResult under request code 1.
        startActivityForResult(Intent(this, StickerPaintActivity::class.java).putExtra("android.intent.extra.IMAGE_PATH", path), 1)
    }

    override fun showSaved(path: String) {
        // After a save the share screen opens and this activity finishes.
        startActivity(Intent(this, ShareActivity::class.java).putExtra("android.intent.extra.IMAGE_PATH", path))
        finish()
    }

    /**
     * Toggles the sheet in both directions. When it is open, it slides down by its own height plus
     * the action bar height, for example 600 + 168 = 768 px. At any other offset it animates back
     * to 0.
     */
    fun collapseStickerSheetView() {
        val stickerSheet = findViewById<LinearLayout>(R.id.ll_sticker)
        val offset = if (stickerSheet.translationY == 0f) {
            val height = findViewById<LinearLayout>(R.id.ll_sticker).height.toFloat()
            val tv = TypedValue()
            val actionBarHeight = if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                TypedValue.complexToDimensionPixelSize(
                    tv.data,
                    resources.displayMetrics
                )
            } else {
                0
            }.toFloat()
            height + actionBarHeight
        } else {
            0f
        }
        findViewById<LinearLayout>(R.id.ll_sticker).animate().translationY(offset).setDuration(250).start()
    }

    /**
     * Each of the four buttons is toggled on its own current scale. A button caught mid-animation,
     * with a scale between 0 and 1, goes to 0.
     */
    fun animateStickerButtons() {
        findViewById<ImageView>(R.id.iv_sticker_delete).animate().scaleX(if (findViewById<ImageView>(R.id.iv_sticker_delete)
                .scaleX == 0f
        ) 1.0f else 0.0f).scaleY(if (findViewById<ImageView>(R.id.iv_sticker_delete).scaleY == 0f) 1.0f else 0.0f)
            .setDuration(250).start()
        findViewById<ImageView>(R.id.iv_sticker_flip).animate().scaleX(if (findViewById<ImageView>(R.id.iv_sticker_flip)
                .scaleX == 0f
        ) 1.0f else 0.0f).scaleY(if (findViewById<ImageView>(R.id.iv_sticker_flip).scaleY == 0f) 1.0f else 0.0f)
            .setDuration(250).start()
        findViewById<ImageView>(R.id.iv_sticker_erase).animate().scaleX(if (findViewById<ImageView>(R.id.iv_sticker_erase)
                .scaleX == 0f
        ) 1.0f else 0.0f).scaleY(if (findViewById<ImageView>(R.id.iv_sticker_erase).scaleY == 0f) 1.0f else 0.0f)
            .setDuration(250).start()
        findViewById<ImageView>(R.id.iv_sticker_paint).animate().scaleX(if (findViewById<ImageView>(R.id.iv_sticker_paint)
                .scaleX == 0f
        ) 1.0f else 0.0f).scaleY(if (findViewById<ImageView>(R.id.iv_sticker_paint).scaleY == 0f) 1.0f else 0.0f)
            .setDuration(250).start()
    }


    /**
     * The ImageView is sized to the bitmap, centred and added on top of earlier stickers. The
     * border drawable marks it as selected.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun addStickerView(bmp: Bitmap) {
        val iv = ImageView(this)
        iv.setImageBitmap(bmp)
        iv.setBackgroundResource(R.drawable.shape_sticker_background)
        // Touches on the sticker go through ImageTouchListener to a callback that holds this
        // activity.
        iv.setOnTouchListener(ImageTouchListener(StickerTouchCallback(this)))
        iv.setPadding(5, 5, 5, 5)
        val layoutParams = FrameLayout.LayoutParams(bmp.width, bmp.height)
        layoutParams.gravity = Gravity.CENTER
        stickersFrame!!.addView(iv, layoutParams)
        // The delete button's scale is used as the shown or hidden flag for all four action
        // buttons.
        if (findViewById<ImageView>(R.id.iv_sticker_delete).scaleX == 0f) {
            animateStickerButtons()
        }
        if (stickerActionLayout!!.visibility == View.GONE) {
            stickerActionLayout!!.visibility = View.VISIBLE
        }
        selectedSticker = iv
        if (alphaSeekBar!!.visibility == View.GONE) {
            alphaSeekBar!!.visibility = View.VISIBLE
        }
        // The seek bar shows the new sticker's image alpha.
        alphaSeekBar!!.progress = selectedSticker!!.imageAlpha
    }

    fun attachStickerView(iv: ImageView) {
        // Every sticker's border is cleared, so only the sticker passed in shows as selected.
        for (index in 0 until stickersFrame!!.childCount) {
            stickersFrame!!.getChildAt(index).setBackgroundResource(0)
        }
        selectedSticker = iv
        selectedSticker!!.setBackgroundResource(R.drawable.shape_sticker_background)

        // This check reads the erase button's scale, while addStickerView reads the delete
        // button's. All four buttons are toggled together.
        if (findViewById<ImageView>(R.id.iv_sticker_erase).scaleX == 0f) {
            stickerActionLayout!!.visibility = View.VISIBLE
            animateStickerButtons()
        }
        if (alphaSeekBar!!.visibility == View.GONE) {
            alphaSeekBar!!.visibility = View.VISIBLE
        }
        alphaSeekBar!!.progress = selectedSticker!!.imageAlpha
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the paint result (1) and the erase result (2) replace the selected sticker's bitmap
        // with the file at the returned path. decodeFile returns null for a missing or unreadable
        // file.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            if (selectedSticker != null) selectedSticker!!.setImageBitmap(
                BitmapFactory.decodeFile(
                    data.getStringExtra("android.intent.extra.IMAGE_PATH")
                )
            )
        }
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            if (selectedSticker != null) selectedSticker!!.setImageBitmap(
                BitmapFactory.decodeFile(
                    data.getStringExtra("android.intent.extra.IMAGE_PATH")
                )
            )
        }
    }

    fun requestPermissionsCompat(permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    fun hasAllPermissions(permissions: Array<String>): Boolean {
        // An empty array returns true. The loop stops at the first permission that is not granted.
        for (i in permissions) {
            val permissionState = ContextCompat.checkSelfPermission(this, i)
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    // Captures the edited image with the sticker selection borders removed
    fun createStickerBitmap(): Bitmap {
        // The cache is turned on before the borders are cleared, and the bitmap is taken from it
        // before it is turned off again.
        saveFrame!!.isDrawingCacheEnabled = true
        for (index in 0 until stickersFrame!!.childCount) {
            // Selection borders are removed so they do not appear in the capture. They are not
            // restored afterwards, so no sticker shows as selected until attachStickerView or
            // addStickerView runs again.
            stickersFrame!!.getChildAt(index).setBackgroundResource(0)
        }
        // The StickerView is locked only for the capture.
        stickerView!!.setLocked(true)
        val stickerBitmap: Bitmap = Bitmap.createBitmap(saveFrame!!.drawingCache)
        saveFrame!!.isDrawingCacheEnabled = false
        // Unlocked again, so the text stays editable when the screen stays open (a failed save).
        stickerView!!.setLocked(false)
        return stickerBitmap
    }

    fun hideTextOptions() {
        // Hides the text tool strip and the size, shadow and opacity panels together.
        textRecycler!!.visibility = View.GONE
        opacityLayout!!.visibility = View.GONE
        shadowLayout!!.visibility = View.GONE
        sizeLayout!!.visibility = View.GONE
    }

    /**
     * Messages use the same snackbar as errors.
     */
    fun showMessage(message: String) = showError(message)

    /** The static forms that the Java and Kotlin helpers call. */
    companion object {
        // The getters marked with !! throw NullPointerException if they are called before onCreate
        // has set their field. The others may return null.
        @JvmStatic fun getStickerView(activity: StickersActivity) = activity.stickerView!!
        @JvmStatic fun getStickersPresenter(activity: StickersActivity) = activity.stickersPresenter!!
        @JvmStatic fun getInterstitialAd(activity: StickersActivity) = activity.interstitialAd!!
        @JvmStatic fun getAlphaSeekBar(activity: StickersActivity) = activity.alphaSeekBar!!
        @JvmStatic fun getTextRecycler(activity: StickersActivity) = activity.textRecycler!!
        @JvmStatic fun getStickersModel(activity: StickersActivity) = activity.stickersModel
        @JvmStatic fun getSubStickersModel(activity: StickersActivity) = activity.subStickersModel
        @JvmStatic fun getStickerActionLayout(activity: StickersActivity) = activity.stickerActionLayout!!
        @JvmStatic fun getSizeLayout(activity: StickersActivity) = activity.sizeLayout!!
        @JvmStatic fun getShadowLayout(activity: StickersActivity) = activity.shadowLayout!!
        @JvmStatic fun getOpacityLayout(activity: StickersActivity) = activity.opacityLayout!!
        @JvmStatic fun getNetworkUtils(activity: StickersActivity) = activity.networkUtils!!
        @JvmStatic fun getFontProvider(activity: StickersActivity) = activity.fontProvider!!
        @JvmStatic fun getSelectedSticker(activity: StickersActivity) = activity.selectedSticker
        @JvmStatic fun getSelectedIndex(activity: StickersActivity) = activity.selectedIndex
        @JvmStatic fun setSelectedIndex(activity: StickersActivity, index: Int) { activity.selectedIndex = index }
        @JvmStatic fun setCurrentCategory(activity: StickersActivity, category: String) { activity.currentCategory = category }
        @JvmStatic fun getTextSticker(activity: StickersActivity) = activity.textSticker
        @JvmStatic fun setTextSticker(activity: StickersActivity, sticker: TextSticker) { activity.textSticker = sticker }
        @JvmStatic fun getPendingText(activity: StickersActivity) = activity.pendingText
        @JvmStatic fun setPendingText(activity: StickersActivity, text: String) { activity.pendingText = text }
        @JvmStatic fun collapseStickerSheet(activity: StickersActivity) = activity.collapseStickerSheetView()
        @JvmStatic fun toggleStickerButtons(activity: StickersActivity) = activity.animateStickerButtons()
        @JvmStatic fun createStickerBitmap(activity: StickersActivity) = activity.createStickerBitmap()
        @JvmStatic fun createStickerBitmapFor(activity: StickersActivity) = activity.createStickerBitmap()
        @JvmStatic fun hideTextOptionsFor(activity: StickersActivity) = activity.hideTextOptions()
        @JvmStatic fun checkPermissionsFor(activity: StickersActivity, permissions: Array<String>) = activity.hasAllPermissions(permissions)
        @JvmStatic fun requestPermissionsFor(activity: StickersActivity, permissions: Array<String>, code: Int) = activity.requestPermissionsCompat(permissions, code)
        @JvmStatic fun addBitmapSticker(activity: StickersActivity, bmp: Bitmap) = activity.addStickerView(bmp)

        // Removes the selected sticker, then selects the last child, which is the topmost and most
        // recently added sticker, if any remain. Otherwise it hides the alpha seek bar. Without a
        // selection, only the reselection or hiding step runs.
        @JvmStatic
        fun deleteSelectedSticker(activity: StickersActivity) {
            if (activity.selectedSticker != null) {
                activity.stickersFrame!!.removeView(activity.selectedSticker!!)
                activity.selectedSticker = null
                // The action buttons are hidden after a deletion if they were shown and no sticker
                // remains. Otherwise they stay for the new selection that attachStickerView makes.
                if (activity.stickersFrame!!.childCount == 0 && activity.findViewById<ImageView>(R.id.iv_sticker_erase).scaleX == 1f) {
                    activity.animateStickerButtons()
                    activity.stickerActionLayout!!.visibility = View.GONE
                }
            }
            if (activity.stickersFrame!!.childCount > 0) {
                // attachStickerView moves the border to this sticker and loads its alpha into the
                // seek bar.
                activity.attachStickerView(activity.stickersFrame!!.getChildAt(activity.stickersFrame!!.childCount - 1) as ImageView)
            } else {
                activity.selectedSticker = null
                if (activity.alphaSeekBar!!.visibility == View.VISIBLE) {
                    activity.alphaSeekBar!!.visibility = View.GONE
                }
            }
        }

        @JvmStatic
        fun resetStickerControls(activity: StickersActivity) {
            activity.alphaSeekBar!!.visibility = View.GONE
            if (activity.findViewById<LinearLayout>(R.id.ll_sticker).translationY == 0f) {
                activity.collapseStickerSheetView()
            }
            if (activity.findViewById<ImageView>(R.id.iv_sticker_delete).scaleX == 1f) {
                activity.animateStickerButtons()
                activity.stickerActionLayout!!.visibility = View.GONE
            }
            activity.hideTextOptions()
        }

        @JvmStatic
        fun selectCategory(activity: StickersActivity, label: LinearLayout, icon: ImageView, text: TextView) {
            if (activity.selectedCategoryIcon != null) {
                activity.selectedCategoryIcon!!.setBackgroundResource(0)
                activity.selectedCategoryIcon!!.scaleX = 0.8f
                activity.selectedCategoryIcon!!.scaleY = 0.8f
            }
            if (activity.selectedCategoryLabel != null) {
                activity.selectedCategoryLabel!!.scaleX = 0.8f
                activity.selectedCategoryLabel!!.scaleY = 0.8f
            }
            if (activity.selectedCategoryIcon != null) {
                activity.selectedCategoryIcon!!.setColorFilter(activity.deFocusedColor)
            }
            if (activity.selectedCategoryLabel != null) {
                activity.selectedCategoryLabel!!.setTextColor(activity.deFocusedColor)
            }

            icon.setBackgroundResource(R.drawable.focused_bg)
            icon.setColorFilter(activity.focusedColor)
            text.setTextColor(activity.primaryColor)

            icon.animate().scaleX(0.9f).scaleY(0.9f).setDuration(250).start()
            text.animate().scaleX(0.9f).scaleY(0.9f).setDuration(250).start()
            activity.selectedCategoryIcon = icon
            activity.selectedCategoryLabel = text
        }

        @JvmStatic
        fun setCategoryAdapter(activity: StickersActivity, categories: StickerCategory) {
            // sideMargin is passed to the category adapter with a selection handler that holds
            // this activity.
            activity.categoryRecycler!!.adapter =
                    StickerCategoryAdapter(
                        activity,
                        categories,
                        activity.sideMargin,
                        StickerSelectionHandler(activity)
                    )
        }

        @JvmStatic
        fun paintSelectedSticker(activity: StickersActivity) {
            if (activity.selectedSticker != null) {
                val imageBitmap: Bitmap? = (activity.selectedSticker!!.drawable as BitmapDrawable).bitmap
                if (imageBitmap != null) {
                    activity.stickersPresenter!!.uploadImage(imageBitmap, activity)
                }
            }
        }

        @JvmStatic
        fun eraseSelectedSticker(activity: StickersActivity) {
            if (activity.selectedSticker != null) {
                val imageBitmap: Bitmap? = (activity.selectedSticker!!.drawable as BitmapDrawable).bitmap
                if (imageBitmap != null) {
                    activity.stickersPresenter!!.exportImage(imageBitmap, activity)
                }
            }
        }

        @JvmStatic
        fun flipSticker(activity: StickersActivity) {
            if (activity.selectedSticker != null) {
                activity.selectedSticker!!.animate().rotationY(if (activity.selectedSticker!!.rotationY == 180f) 0f else 180f)
                    .setDuration(250).start()
            }
        }
    }
}
