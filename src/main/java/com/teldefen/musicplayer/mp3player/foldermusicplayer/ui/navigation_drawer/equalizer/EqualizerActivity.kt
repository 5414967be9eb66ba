/*
 * Builds and drives the equalizer screen for the audio effects owned by the bound player service.
 * When the service binds, setupEqualizer builds one seek bar row per equalizer band, fills the
 * preset spinner, reads back the bass, reverb and volume levels and attaches the listeners. From
 * then on, seek bar and dial changes go straight to the effects or to the music stream volume. The
 * menu's save, reset and cancel items each open a confirmation dialog. The dialog type carried
 * through that dialog decides which branch of onDialogPositiveClick writes to, clears or reapplies
 * the shared preferences.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.equalizer

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.audiofx.AudioEffect
import android.media.audiofx.PresetReverb
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R
import com.teldefen.musicplayer.mp3player.foldermusicplayer.enums.DialogTypeEnum
import com.teldefen.musicplayer.mp3player.foldermusicplayer.service.PlayerMusicService
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.BaseActivity
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils
import com.google.android.exoplayer2.ExoPlayer
import app.listeners.ItemDialogClickListener
import seekbars.BandSeekBarListener
import controllers.ReverbProgressListener
import prefs.PreferenceStore
import progress.AnalogProgressListener
import callbacks.DialogActionListener
import app.ui.binding.EqualizerBinding
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the seek bar listener for the bass, reverb and volume bars, and as the dialog listener
 * for its own confirmation and error dialogs; each band bar gets its own BandSeekBarListener
 * instead.
 */
class EqualizerActivity : BaseActivity(), SeekBar.OnSeekBarChangeListener, DialogActionListener {


    /**
     * Set only in onServiceBound before setupEqualizer runs; band building reads the equalizer
     * through it, while other methods read playerService.
     */
    var boundService: PlayerMusicService? = null

    lateinit var binding: EqualizerBinding
    var volumeSeekBar: SeekBar? = null
    lateinit var volumeLabel: TextView

    lateinit var bassBoostLabel: TextView

    lateinit var bassBoostSeekBar: SeekBar


    lateinit var reverb3dLabel: TextView
    lateinit var reverb3dSeekBar: SeekBar

    /**
     * Dial progress is in steps 0 to 19, so every level shown on a controller is scaled into and
     * out of that range.
     */
    var volumeController: AnalogController? = null
    lateinit var bassController: AnalogController
    lateinit var reverbController: AnalogController

    var audioManager: AudioManager? = null
    /**
     * Stays 0 until setupEqualizer reads the stream maximum, so before that
     * convertProgressToVolume scales every dial step to volume 0.
     */
    var maxVolume: Int = DEFAULT_ZERO
    var currentVolume: Int = DEFAULT_ZERO
    var presetSpinner: Spinner? = null
    /**
     * Null until the first setupEqualizer with an enabled equalizer, then points at binding.panel,
     * which holds one label and one row per band.
     */
    var bandsContainer: LinearLayout? = null

    /**
     * Filled from the equalizer in setupEqualizer; the band levels are in millibels, and the
     * onItemSelected listener uses them to turn band levels into seek bar positions.
     */
    var numberOfBands: Short = 0
    var minBandLevel: Short = 0
    var maxBandLevel: Short = 0

    var tag = "EqualizerActivity"

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Runs the confirmed action for the dialog type chosen in onOptionsItemSelected or
     * showEqualizerError; each handled type dismisses the dialog first.
     */
    override fun onDialogPositiveClick(
        di: DialogInterface?,
        dte: DialogTypeEnum?,
        data: Any?, ) {
        when (dte) {
            DialogTypeEnum.NOT_SUPPORT_EQUALIZER -> {
                di?.dismiss()
                onBackPressed()
                return
            }

            DialogTypeEnum.SAVE_EQUALIZER -> {
                di?.dismiss()

                // The bass strength is saved only when the service has a bass boost effect, and it
                // is read back by restoreBassBoostLevel under the same key.
                playerService?.bassBoost?.also {
                    val strength = playerService?.bassBoost?.roundedStrength

                    val sharedPref: SharedPreferences
                    sharedPref = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)
                    sharedPref.edit()
                        .putInt("bass_progress", strength!!.toInt())
                        .apply()
                }
                playerService?.also {

                    val sharedPref: SharedPreferences
                    sharedPref = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)

                    // Map the active reverb preset to its seek bar position; unknown presets are not saved
                    val value =
                        when (it.presetReverb?.preset) {
                            PresetReverb.PRESET_NONE -> 0
                            PresetReverb.PRESET_LARGEHALL -> 1
                            PresetReverb.PRESET_LARGEROOM -> 2
                            PresetReverb.PRESET_MEDIUMHALL -> 3
                            PresetReverb.PRESET_MEDIUMROOM -> 4
                            PresetReverb.PRESET_PLATE -> 5
                            PresetReverb.PRESET_SMALLROOM -> 6
                            else -> null
                        }
                    if (value != null) {
                        sharedPref.edit().putInt(
                            "preset_reverb__three_d",
                            value
                        )
                            .apply()
                    }

                    // Reads the value back from the preferences so the log shows what was stored,
                    // which is 0 when the preset was not one of the seven mapped.
                    AppUtils.logDebug(
                        it.logTag,
                        "save reverb is ${getSharedPreferences(
                            getString(R.string.app_name),
                            MODE_PRIVATE
                        ).getInt(
                            "preset_reverb__three_d", 0
                        )}"
                    )
                }
                // Band values are saved only once the band rows exist and a preset is selected in
                // the spinner.
                if (bandsContainer == null) return
                val spin = (presetSpinner?.selectedItem ?: return) as String
                val jsonArray = JSONArray()
                // The container holds a TextView label followed by a LinearLayout row for each
                // band, so labels are skipped and only the SeekBar in each row is read, in band
                // order.
                for (i2 in 0 until bandsContainer!!.childCount) {
                    val linearLayout: LinearLayout =
                        (bandsContainer!!.getChildAt(i2) as? LinearLayout) ?: continue
                    for (i3 in 0 until linearLayout.childCount) {
                        if (linearLayout.getChildAt(i3) !is SeekBar) continue

                        val progress = (linearLayout.getChildAt(i3) as? SeekBar)?.progress
                        jsonArray.put(progress)
                        AppUtils.logDebug(tag, "progress is $progress")
                    }
                }
                // With no bars collected nothing is written, so an existing saved entry for this
                // preset stays as it was.
                if (jsonArray.length() <= 0) return

                // The stored object maps the preset name to the bar positions, for example
                // {"Rock": [1800, 1500, 1200, 1500, 1900]}; these are offsets from minBandLevel,
                // not millibels.
                val jo = JSONObject()
                try {
                    jo.put(spin, jsonArray)
                    AppUtils.updateEqualizerPreset(this, spin, jo)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }

            // Clears every saved equalizer, bass and reverb key, rebuilds the equalizer effect,
            // zeroes the bass and reverb controls and then restarts the screen so setupEqualizer
            // builds it again.
            DialogTypeEnum.RESET_ALL_EQUALIZER -> {
                di?.dismiss()

                val mgr = playerService!!
                PreferenceStore.remove(this,
                    "equalizer_position")
                PreferenceStore.remove(this,
                    "equalizer_preset_name")
                PreferenceStore.remove(this,
                    "equalizer_presets")


                PreferenceStore.remove(this,
                    "bass_progress")
                PreferenceStore.remove(this, "preset_reverb__three_d")

                AppUtils.logDebug(mgr.logTag, "reset Equalizer")
                // The equalizer is released and recreated from the same audio session only if one
                // exists; with no equalizer, only the preferences and controls are reset.
                mgr.equalizer?.also {
                    it.setEnabled(false)
                    it.release()
                    mgr.equalizer = null

                    AppUtils.logDebug(mgr.logTag, "audioSessionId ${mgr.audioSessionId}")

                    mgr.setupAudioEffects(mgr.audioSessionId)
                }

                applyPresetValues()
                // Setting the bass bar to 0 goes through onProgressChanged when the value changes,
                // which disables the bass boost and sets its strength to 0.
                if (playerService?.bassBoost != null) {
                    bassBoostSeekBar.progress =
                        DEFAULT_ZERO

                    bassController.isActivated = true

                    bassController.setProgress(0)

                }
                if (playerService?.presetReverb != null) {

                    reverb3dSeekBar.progress = DEFAULT_ZERO
                    reverbController.isActivated = true
                    reverbController.setProgress(0)

                }
                // The restart rebuilds the band rows and spinner from the reset effect and
                // preferences.
                AppUtils.restartActivity(this, false)

            }

            // Brings the bass, reverb and band bars back to their saved values, dropping changes
            // made since the last save.
            DialogTypeEnum.CANCEL_EQUALIZER -> {
                di?.dismiss()
                restoreBassBoostLevel()
                restoreReverbLevel()
                applyPresetValues()
            }

            else -> return
        }
    }

    /**
     * Builds the band rows only when the service's equalizer exists and is enabled; otherwise it
     * shows the error dialog or a toast. It still sets up the volume, bass and reverb controls and
     * the preset spinner in every case, and has to run after the views from onCreate are bound.
     */
    fun setupEqualizer() {
        val equalizer: AudioEffect? = boundService?.equalizer

        if (equalizer != null) {
            // A disabled equalizer leads to showEqualizerError, whose dialog goes through the
            // NOT_SUPPORT_EQUALIZER case of onDialogPositiveClick.
            if (equalizer.enabled) {

                // On a repeated call this clears the rows built before; on the first call the
                // field is still null, so nothing is removed.
                bandsContainer?.removeAllViews()
                bandsContainer = binding.panel
                numberOfBands = boundService?.equalizer?.numberOfBands!!
                // bandLevelRange holds the minimum and maximum band level in millibels, for
                // example -1500 and 1500.
                minBandLevel = boundService?.equalizer?.bandLevelRange!![0]
                maxBandLevel = boundService?.equalizer?.bandLevelRange!![1]
                val spin: Any? = presetSpinner?.selectedItem
                var values: JSONArray? = null
                // Saved bar positions for the selected preset name, when present, are used in
                // place of the equalizer's current band levels.
                if (spin != null) {
                    val jo: JSONObject? =
                        AppUtils.getEqualizerPreset(this, spin.toString())
                    if (jo != null) {
                        try {
                            values = jo.getJSONArray(spin.toString())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
                // Each band adds a centered frequency label to the container, then a horizontal
                // row of min label, seek bar and max label; the save branch depends on this
                // layout.
                for (i in 0 until numberOfBands) {
                    val band = i.toShort()
                    // Band center frequency
                    val tvBandLevelLabel = TextView(this)
                    tvBandLevelLabel.setTextAppearance(this, R.style.theme_font_12)
                    val layoutParams2 =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    tvBandLevelLabel.layoutParams = layoutParams2
                    tvBandLevelLabel.gravity = Gravity.CENTER_HORIZONTAL
                    tvBandLevelLabel.text =
                        "${boundService?.equalizer!!.getCenterFreq(band) / 1000} Hz"
                    tvBandLevelLabel.setTextAppearance(this, R.style.white_font_14)
                    bandsContainer?.addView(tvBandLevelLabel)

                    // Band levels
                    val llBandLevels = LinearLayout(this)
                    llBandLevels.orientation = LinearLayout.HORIZONTAL
                    // Lowest Band Level
                    val tvMinBandLevel = TextView(this)
                    tvMinBandLevel.setTextAppearance(this, R.style.theme_font_12)
                    val layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    tvMinBandLevel.layoutParams = layoutParams
                    // Millibels divided by 100 give whole decibels, so -1500 shows as "-15 dB".
                    tvMinBandLevel.text = "${minBandLevel / 100} dB"
                    tvMinBandLevel.setTextAppearance(this, R.style.white_font_14)
                    // Highest Band Level
                    val tvMaxBandLevel = TextView(this)
                    tvMaxBandLevel.setTextAppearance(this, R.style.theme_font_12)
                    val layoutParams3 =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    tvMaxBandLevel.layoutParams = layoutParams3
                    tvMaxBandLevel.text = "${maxBandLevel / 100} dB"
                    tvMaxBandLevel.setTextAppearance(this, R.style.white_font_14)

                    // Band level seek bar
                    val layoutParams4 =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    layoutParams4.weight = 1f
                    val bandLevelSeekBar = SeekBar(this)
                    bandLevelSeekBar.progressDrawable =
                        resources.getDrawable(R.drawable.apptheme_scrubber_progress)
                    bandLevelSeekBar.thumb = AppCompatResources.getDrawable(this,
                        R.drawable.apptheme_scrubber_control)

                    // Using the band index as the view id lets applyPresetValues and the spinner
                    // listener find band i with findViewById(i).
                    bandLevelSeekBar.id = i
                    bandLevelSeekBar.layoutParams = layoutParams4
                    // The bar spans the whole level range from zero, so with -1500 to 1500 its max
                    // is 3000 and its progress is level minus minBandLevel.
                    bandLevelSeekBar.max =
                        maxBandLevel - minBandLevel
                    // A saved list shorter than the band count covers only its first bands; the
                    // rest fall back to the equalizer's current level.
                    if (values != null && values.length() > i) {
                        try {
                            bandLevelSeekBar.progress = values.getInt(i)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    } else {
                        // A band at -300 mB with a minimum of -1500 starts at progress 1200.
                        bandLevelSeekBar.progress =
                            boundService?.equalizer!!.getBandLevel(band) - minBandLevel
                    }
                    bandLevelSeekBar.setOnSeekBarChangeListener(BandSeekBarListener(this, band))
                    val padding =
                        resources.getDimension(R.dimen.padding_5).toInt()

                    llBandLevels.setPadding(0, padding, 0, padding)
                    llBandLevels.addView(tvMinBandLevel)
                    llBandLevels.addView(bandLevelSeekBar)
                    llBandLevels.addView(tvMaxBandLevel)
                    bandsContainer?.addView(llBandLevels)
                    boundService?.also {
                        it.equalizer?.setEnabled(true)
                    }
                }
            } else {
                showEqualizerError()
            }
        } else {
            showToast(getString(R.string.please_play_song_for_enable_equalizer))
        }
        // Without a bass boost effect, its bar, label and dial are hidden, and
        // restoreBassBoostLevel returns early.
        if (playerService?.bassBoost == null) {
            bassBoostSeekBar.visibility = View.GONE
            bassBoostLabel.visibility = View.GONE
            bassController.visibility = View.GONE
        }
        // The volume bar works in raw stream volume steps from 0 to getStreamMaxVolume, while the
        // dial uses its 19 steps.
        val manager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager = manager
        maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        currentVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
        volumeSeekBar!!.max =
            maxVolume
        volumeSeekBar!!.progress =
            currentVolume
        volumeSeekBar!!.setOnSeekBarChangeListener(this)

        volumeController?.isActivated = true
        volumeController?.also {
            // The analog controllers have 19 steps
            val progress = currentVolume * 19 / maxVolume
            logMessage(tag, "pass progress is $currentVolume")
            logMessage(tag, "get convert progress is $progress")
            it.setProgress(progress)
        }

        // The bass and reverb dials are restored before the reverb visibility check, and each
        // restore returns early when its effect is missing.
        restoreBassBoostLevel()
        if (playerService?.presetReverb == null) {
            reverb3dSeekBar.visibility = View.GONE
            reverb3dLabel.visibility = View.GONE
            reverbController.visibility = View.GONE
        }

        restoreReverbLevel()

        // The spinner lists the equalizer's built-in presets by index, so a spinner position is
        // also the preset number passed to usePreset.
        val equalizer1 = boundService?.equalizer
        if (equalizer1 != null) {
            val items = mutableListOf<String>()
            val numberOfPresets = equalizer1.numberOfPresets
            for (i in 0 until numberOfPresets) {
                items.add(equalizer1.getPresetName(i.toShort()))
            }
            val adapter = ArrayAdapter(this, R.layout.spinner_item, items)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            presetSpinner!!.adapter = adapter

            val sharedPref = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE)
            val position =
                sharedPref.getInt("equalizer_position", 0)

            // A position saved on another device or equalizer may be past the end of a shorter
            // list; the first preset is shown then.
            presetSpinner!!.setSelection(if (position < items.size) position else 0)
        }
        try {
            // The listener is attached after setSelection, so it handles the spinner's selection
            // events from then on.
            presetSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // The position and name are saved only for a non-empty preset name, but the
                    // preset is applied whenever an equalizer exists.
                    if (boundService?.equalizer != null) {
                        val selected = presetSpinner?.selectedItem
                        if (selected != null) {
                            val ps = selected as String
                            if (AppUtils.isStringNotEmpty(ps)) {

                                PreferenceStore.getEditor(this@EqualizerActivity)
                                    .putInt("equalizer_position", position).apply()

                                PreferenceStore.getEditor(this@EqualizerActivity)
                                    .putString("equalizer_preset_name", ps).apply()
                            }
                        }

                        // The equalizer's own preset is applied and shown on the band bars first;
                        // values saved for this preset name then replace it.
                        try {
                            // The effect switches to the built-in preset, and each band bar is
                            // moved to that preset's level minus minBandLevel.
                            boundService?.equalizer?.usePreset(position.toShort())
                            for (i in 0 until numberOfBands) {
                                findViewById<SeekBar>(i)?.progress =
                                    boundService!!.equalizer!!.getBandLevel(i.toShort()) - minBandLevel
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        applyPresetValues()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        } catch (e: Exception) {
        }
        bassBoostLabel.setTextAppearance(this, R.style.white_font_14)
        volumeLabel.setTextAppearance(this, R.style.white_font_14)
        reverb3dLabel.setTextAppearance(this, R.style.white_font_14)
    }

    /**
     * Shows a non-cancelable dialog with a single OK button whose click carries
     * NOT_SUPPORT_EQUALIZER back to this activity as the dialog listener.
     */
    private fun showEqualizerError() {
        val title = getString(R.string.equalizer_error)
        val message = getString(R.string.your_equalizer_does_not_support_equalizer)
        val positiveText = getString(R.string.ok)
        val dialogTypeEnum = DialogTypeEnum.NOT_SUPPORT_EQUALIZER
        val builder = AppUtils.showAlertDialog(this)
        message?.also {
            builder.setMessage(it)
        }
        title?.also {
            builder.setTitle(it)
        }
        builder.setCancelable(false)
        builder.setPositiveButton(positiveText, ItemDialogClickListener(
            this@EqualizerActivity, dialogTypeEnum, 0))
        builder.show()
    }

    /**
     * Puts the saved bass strength on the bass bar and the scaled value on the bass dial; without
     * a service or a bass boost effect it does nothing.
     */
    fun restoreBassBoostLevel() {
        val mgr = playerService ?: return
        if (mgr.bassBoost == null) return

        val sharedPref =
            PreferenceStore.getPreferences(this)
        val bass =
            sharedPref.getInt("bass_progress", 0)

        bassBoostSeekBar.progress = bass
        bassController.isActivated = true
        // Strength runs from 0 to 1000, so a saved 500 puts the dial at 500 * 19 / 1000 = 9.
        val progress = bass * 19 / 1000
        logMessage(tag, "pass progress is $bass")
        logMessage(tag, "get convert progress is $progress")
        bassController.setProgress(progress)

    }

    /**
     * Puts the saved reverb preset index from 0 to 6 on the reverb bar and the scaled value on the
     * 3D dial; without a service or a reverb effect it does nothing.
     */
    fun restoreReverbLevel() {
        val mgr = playerService ?: return
        if (mgr.presetReverb == null) return
        val sharedPref = PreferenceStore.getPreferences(this)
        val preset =
            sharedPref.getInt("preset_reverb__three_d", 0)

        reverb3dSeekBar.progress = preset
        reverbController.isActivated = true
        // Saved index 3 puts the dial at 3 * 19 / 6 = 9 by integer division.
        val progress = preset * 19 / 6
        logMessage(tag, "pass progress is $preset")
        logMessage(tag, "get convert progress is $progress")
        reverbController.setProgress(progress)
    }


    /**
     * Binds the layout, keeps references to the bars and dials, colours the three dials with the
     * theme colour and attaches their listeners; the effects are read later, when the service
     * binds.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.equalizer)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_equalizer)


        updateActionBar()
        loadBackgroundImages(binding.presetsBinding?.imageView, null, false, null)

        volumeSeekBar = binding.aeVolumeSb
        volumeLabel = binding.aeVolumeLabel
        bassBoostSeekBar = binding.aeBassBoostSb
        // The bass and reverb bars report to onProgressChanged here, while the volume bar gets its
        // listener in setupEqualizer.
        bassBoostSeekBar.setOnSeekBarChangeListener(this)
        bassBoostLabel = binding.aeBassBoostLabel
        reverb3dSeekBar = binding.aeReverb3dSb
        reverb3dSeekBar.setOnSeekBarChangeListener(this)
        reverb3dLabel = binding.aeReverb3dLabel
        presetSpinner = binding.presetSpinner

        // invalidate after each paint colour change makes the dial redraw in the theme colour.
        val colorController = ContextCompat.getColor(this, getThemeColor())
        bassController = binding.controllerBass
        bassController.label = getString(R.string.bass)
        bassController.progressPaint?.setColor(colorController)
        bassController.handPaint?.setColor(colorController)
        bassController.invalidate()


        volumeController = binding.analogVolume
        volumeController?.label = getString(R.string.volume)
        volumeController?.progressPaint?.setColor(colorController)
        volumeController?.handPaint?.setColor(colorController)
        volumeController?.invalidate()

        reverbController = binding.controller3D
        reverbController.label = getString(R.string.three_D)
        reverbController.progressPaint!!.setColor(colorController)
        reverbController.handPaint!!.setColor(colorController)
        reverbController.invalidate()


        // The ints passed to the listeners pick which control each one drives. The bass and
        // song-change listeners share a class with different modes.
        // The volume dial sets the music stream's volume (CallbackDispatcher's volume case, which
        // stays out of the build); no volume UI is shown and no sound is played.
        volumeController?.setOnProgressChangedListener { progress ->
            try {
                audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, convertProgressToVolume(progress), 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        bassController.setOnProgressChangedListener(AnalogProgressListener(0, this))
        reverbController.setOnProgressChangedListener(ReverbProgressListener(this))
        shareViewModel.currentSong?.observe(this, AnalogProgressListener(2, this))
        AppUtils.addSavedActivity(this, "EqualizerActivity")


    }

    /**
     * Matches on the bar's resource id; the band bars carry their index as id and are not handled
     * here.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (seekBar.id) {
            R.id.ae_bass_boost_sb -> if (playerService?.bassBoost != null) {
                playerService?.bassBoost?.also {
                    // Bass boost is switched on only for a strength above 0, so moving the bar to
                    // 0 turns the effect off.
                    it.setEnabled(progress > 0)
                }

                playerService?.bassBoost?.setStrength(progress.toShort())
            }

            // The bar position is passed unchanged as the reverb preset, in the same 0 to 6 order
            // used when saving.
            R.id.ae_reverb_3d_sb -> playerService?.setReverbPreset(progress.toShort())


            // Flag 0 changes the music stream volume without showing the system volume UI or
            // playing a sound.
            R.id.ae_volume_sb -> audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC,
                progress,
                0)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    override fun onDialogCancelled(di: DialogInterface?, dte: DialogTypeEnum?) {}

    /**
     * Declining any of the three confirmation dialogs only dismisses it, leaving effects and
     * preferences untouched.
     */
    override fun onDialogNegativeClick(di: DialogInterface?, dte: DialogTypeEnum?) {
        when (dte) {
            DialogTypeEnum.RESET_ALL_EQUALIZER, DialogTypeEnum.SAVE_EQUALIZER -> {
                val dialog = di ?: return
                dialog.dismiss()
            }

            DialogTypeEnum.CANCEL_EQUALIZER -> {
                val dialog = di ?: return
                dialog.dismiss()
            }

            else -> {}
        }
    }

    /**
     * Navigating up behaves like a back press before the base handling runs.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Any exception while building the screen shows a toast and leaves the screen instead of
     * leaving it half built.
     */
    override fun onServiceBound(player: ExoPlayer, service: PlayerMusicService?) {
        try {
            boundService = service
            setupEqualizer()
        } catch (e: Exception) {
            e.printStackTrace()
            logMessage(tag, e.message.toString())
            showToast(getString(R.string.equalizer_error))
            onBackPressed()
        }
    }

    /**
     * Moves band bar i to the i-th saved position for the selected preset name; it returns without
     * change when nothing is selected or nothing is saved under that name.
     */
    fun applyPresetValues() {
        val spin = presetSpinner?.selectedItem ?: return

        val jo =
            AppUtils.getEqualizerPreset(this, spin as String) ?: return
        // The saved object must contain the preset name as a key, as written by the save branch.
        if (!jo.has(spin)) return
        try {
            val values = jo.getJSONArray(spin)
            for (i in 0 until values.length()) {
                val seekBar =
                    findViewById<SeekBar>(i)
                // Saved positions beyond the built bars find no view and are skipped.
                if (seekBar != null) seekBar.progress = values.getInt(i)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Scales a dial step from 0 to 19 to a bass strength from 0 to 1000; step 9 gives 52.63 * 9 =
     * 473.68, truncated to 473.
     */
    fun convertProgressToBassStrength(progress: Int): Short {
        val scale = 1000.0f / 19
        val strength = scale * progress
        logMessage(tag, "pass progress is $progress")
        logMessage(tag, "set convert progress is $strength")
        return strength.toInt().toShort()
    }


    /**
     * Scales a dial step from 0 to 19 to a reverb preset index from 0 to 6; step 9 gives 2.84,
     * truncated to 2, and step 19 gives 6.
     */
    fun convertProgressToPreset(progress: Int): Short {
        val scale = 6.0f / 19
        val presetProgress = scale * progress
        logMessage(tag, "pass progress is $progress")
        logMessage(tag, "set convert progress is $presetProgress")
        return presetProgress.toInt().toShort()
    }

    /**
     * Scales a dial step from 0 to 19 to a stream volume; with maxVolume 15, step 8 gives 6.31,
     * truncated to 6.
     */
    fun convertProgressToVolume(progress: Int): Int {
        val scale = maxVolume.toFloat() / 19
        val volumeProgress = (scale * progress).toInt()
        logMessage(tag, "pass progress is $progress")
        logMessage(tag, "set convert progress is $volumeProgress")
        return volumeProgress
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.equalizer_menu, menu)
        return true
    }

    /**
     * The cancel, reset and save items all open the same confirmation dialog, differing only in
     * message and dialog type; that type later selects the branch in the dialog callbacks.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.em_cancel, R.id.em_reset_all, R.id.em_save -> {
                val title = getString(R.string.are_you_sure)
                val cancelMsg: String
                val dialogTypeEnum: DialogTypeEnum
                when (item.itemId) {
                    R.id.em_cancel -> {
                        dialogTypeEnum =
                            DialogTypeEnum.CANCEL_EQUALIZER
                        cancelMsg =
                            getString(R.string.cancel_this_setting)
                    }

                    R.id.em_reset_all -> {
                        dialogTypeEnum =
                            DialogTypeEnum.RESET_ALL_EQUALIZER
                        cancelMsg =
                            getString(R.string.reset_all_settings)
                    }

                    else -> {
                        dialogTypeEnum =
                            DialogTypeEnum.SAVE_EQUALIZER
                        cancelMsg =
                            getString(R.string.save_this_setting)
                    }
                }
                val confirmMsg = getString(R.string.ok)
                val dimissMsg = getString(R.string.cancel)
                // This activity is passed as the dialog listener, so the answer comes back through
                // onDialogPositiveClick or onDialogNegativeClick with the chosen type.
                showConfirmDialog(title,
                    cancelMsg,
                    confirmMsg,
                    dimissMsg,
                    false,
                    this@EqualizerActivity,
                    dialogTypeEnum,
                    null)
                return true
            }


            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
    }
}
