/*
 * Wraps a single delegate object behind a dozen callback and provider interfaces: each constructor
 * stores one kind of object in delegate, and each method casts delegate back to the type it needs.
 * As a result, only the methods matching the constructor that was used can run; the others fail at
 * their cast. The kind field is read only by the two encoding callbacks, where 1 and 13 pick their
 * own branches and every other value falls to the recording branch. The remaining groups are
 * independent of one another: notification parameters read from a Bundle, image-measurement and
 * layout accessors, a database driver, a table-version counter updated by compare-and-set, and a
 * recursive camera feature-group resolver.
 */
package app.camera.dispatch

import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.binder.BinderCall
import app.binder.BinderHolder
import app.binder.BinderTarget
import app.camera.compat.CaptureCompat
import app.camera.compat.ConfigKeys
import app.camera.feature.FeatureError
import app.camera.feature.FeatureResolution
import app.camera.spec.CameraSpec
import app.camera.types.UseCaseType
import app.collections.SnapshotStream
import app.collections.SnapshotStreams
import app.config.CameraConfigs
import app.config.CameraDetails
import app.config.ConfigProvider
import app.config.ConfigResult
import app.config.ConfigSource
import app.config.MutableConfig
import app.config.QuirkSource
import app.config.ResultFuture
import app.config.StreamMode
import app.config.WritableConfig
import app.dispatch.FrameHandle
import app.dispatch.ImageCapture
import app.dispatch.Preview
import app.dispatch.ResolverInput
import app.dispatch.UseCase
import app.dispatch.VideoCapture
import app.flow.VersionCollector
import app.future.Completer
import app.future.ResultSetter
import app.imagezoom.ImageMeasure
import app.items.OutputTarget
import app.items.Recorder
import app.layout.ChildLayoutParams
import app.layout.LayoutAdapter
import app.media.EncodingCallback
import app.parcel.ParcelWriter
import app.profile.ProfileHeader
import app.profileinstall.InstallResultListener
import app.result.ActivityResult
import app.result.ActivityResultCallback
import app.sqlite.DatabaseConnection
import app.sqlite.DatabaseDriver
import app.sqlite.SqliteConnection
import app.support.ChatScreens
import app.tasks.LatchSignal
import app.tasks.TaskCompletionSource
import app.tasks.TaskSignal
import app.text.TextViewHelper
import app.util.WorkVO
import app.vault.VaultManager
import java.io.Serializable
import java.util.UUID
import java.util.concurrent.CountDownLatch
import org.json.JSONArray

/**
 * Shared implementation of several callbacks. [delegate] is the object the callbacks work on;
 * [kind] picks the behaviour where one callback serves more than one owner.
 */
class MultiAdapter(
    @JvmField val delegate: Any?,
    @JvmField val kind: Int,
) : ConfigSource, ActivityResultCallback, TaskSignal, ResultSetter, InstallResultListener, EncodingCallback, LayoutAdapter, ConfigProvider, ImageMeasure, DatabaseDriver, BinderCall {

    constructor(view: TextView) : this(TextViewHelper(view), 3)

    /**
     * The stream starts as an array of size zeros, one counter per table index;
     * incrementTableVersions bumps these counters and collectFlow reads the same stream.
     */
    constructor(size: Int) : this(SnapshotStreams.create(IntArray(size)), 18)

    constructor(entries: Set<KeyedEntry>) : this(HashMap<Any, Any?>(), 0) {
        val map = delegate as HashMap<Any, Any?>
        // Because of that shared key, the value of the entry iterated last is the one kept, and an
        // empty set leaves the map empty.
        for (entry in entries) {
            // Every entry is stored under the same key.
            map[EntryKey::class.java] = entry.value
        }
    }

    constructor(quirks: QuirkSource) : this(quirks.getQuirk(IncorrectJpegMetadataQuirk::class.java), 20)

    constructor(outputOptions: OutputTarget) : this(outputOptions, 28)

    constructor(openHelper: SupportSQLiteOpenHelper) : this(openHelper, 29)

    /**
     * The Bundle is copied here, so adding or removing keys in the caller's bundle afterwards does
     * not change what getStringParam or filterBundle see.
     */
    constructor(bundle: Bundle) : this(Bundle(bundle), 11)

    /**
     * The target-class check runs before any insert. A config already set to WorkVO passes, a
     * config with a different class is rejected, and an unset one gets WorkVO.
     */
    constructor(config: MutableConfig) : this(config, 22) {
        val targetClassOption = ConfigKeys.TARGET_CLASS
        val targetClass = config.retrieve(targetClassOption, null) as Class<*>?
        if (targetClass != null && targetClass != WorkVO::class.java) {
            throw IllegalArgumentException("Invalid target class configuration for $this: $targetClass")
        }

        // The stream-sharing mode is inserted on every construction, whatever the config held
        // before.
        config.insert(CameraConfigs.STREAM_SHARING_OPTION, StreamMode.STREAM_SHARING)

        config.insert(targetClassOption, WorkVO::class.java)
        val targetNameOption = ConfigKeys.TARGET_NAME
        // A caller-supplied name is kept. Otherwise the name becomes the WorkVO canonical name, a
        // dash and a random UUID, so two configs built this way get different names.
        if (config.retrieve(targetNameOption, null) == null) {
            config.insert(
                targetNameOption,
                "${WorkVO::class.java.canonicalName}-${UUID.randomUUID()}"
            )
        }
    }

    /**
     * Returns true for "1" or any letter case of "true". A missing key gives parseBoolean(null),
     * which is false, and so does "yes" or "0".
     */
    fun getBooleanParam(key: String): Boolean {
        val value = getStringParam(key)
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * A missing or empty value gives null with no log. Text that is not a number, such as "12a",
     * logs a warning and also gives null, while "12" gives 12.
     */
    fun getIntegerParam(key: String): Int? {
        val str = getStringParam(key)
        if (!android.text.TextUtils.isEmpty(str)) {
            try {
                return Integer.parseInt(str)
            } catch (e: NumberFormatException) {
                android.util.Log.w(
                    "NotificationParams",
                    "Couldn't parse value of ${stripNotificationPrefix(key)}($str) into an int"
                )
                return null
            }
        }
        return null
    }

    /**
     * Follows the same pattern as getIntegerParam: an absent or empty value gives null silently,
     * and malformed JSON logs a warning and gives null.
     */
    fun getJsonArrayParam(key: String): JSONArray? {
        val jsonString = getStringParam(key)
        if (!android.text.TextUtils.isEmpty(jsonString)) {
            try {
                return JSONArray(jsonString!!)
            } catch (e: org.json.JSONException) {
                android.util.Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripNotificationPrefix(key) + ": " + jsonString + ", falling back to default"
                )
                return null
            }
        }
        return null
    }

    /**
     * Resolution order: first a non-empty direct value for propertyKey; otherwise the string
     * resource named by propertyKey + "_loc_key" in packageName, formatted with the array under
     * propertyKey + "_loc_args" when one exists. Every failure along the way returns null. For
     * example, "gcm.n.title" looks up "gcm.n.title_loc_key" and "gcm.n.title_loc_args".
     */
    fun getLocalizedString(
        resources: Resources,
        packageName: String,
        propertyKey: String
    ): String? {
        val directValue = getStringParam(propertyKey)
        if (!android.text.TextUtils.isEmpty(directValue)) {
            return directValue
        }

        val locKeyName = propertyKey + "_loc_key"
        val locKey = getStringParam(locKeyName)
        if (android.text.TextUtils.isEmpty(locKey)) {
            return null
        }

        // getIdentifier returns 0 when no string resource of that name exists in the package,
        // which is handled just below.
        val resId = resources.getIdentifier(locKey, "string", packageName)
        if (resId == 0) {
            android.util.Log.w(
                "NotificationParams",
                stripNotificationPrefix("$propertyKey" + "_loc_key") + " resource not found: " + propertyKey + " Default value will be used."
            )
            return null
        }

        val argsKey = propertyKey + "_loc_args"
        val jsonArray = getJsonArrayParam(argsKey)
        // Each array element is read with optString, so numbers and other non-string elements
        // become their text form. A missing or malformed args array leaves formatArgs null.
        val formatArgs: Array<String>? =
            jsonArray?.let { json -> Array(json.length()) { i -> json.optString(i) } }

        if (formatArgs == null) {
            return resources.getString(resId)
        }

        try {
            // If the format has more specifiers than there are arguments, Java's formatter throws
            // MissingFormatArgumentException and this method returns null. Extra arguments are
            // ignored by the formatter.
            return resources.getString(resId, *formatArgs)
        } catch (e: java.util.MissingFormatArgumentException) {
            android.util.Log.w(
                "NotificationParams",
                "Missing format argument for " + stripNotificationPrefix(propertyKey) + ": " + java.util.Arrays.toString(
                    formatArgs
                ) + " Default value will be used.", e
            )
            return null
        }
    }

    /**
     * If the exact key is absent and starts with "gcm.n.", the same key with that prefix spelled
     * "gcm.notification." is tried. The alternate key is used only when it is actually present.
     * For example, "gcm.n.title" falls back to "gcm.notification.title".
     */
    fun getStringParam(key: String): String? {
        val bundle = delegate as Bundle
        var lookupKey = key
        if (!bundle.containsKey(lookupKey) && lookupKey.startsWith("gcm.n.")) {
            val altKey = lookupKey.replace("gcm.n.", "gcm.notification.")
            if (bundle.containsKey(altKey)) {
                lookupKey = altKey
            }
        }
        return bundle.getString(lookupKey)
    }

    /**
     * Writes the ProfileHeader delegate into a parcel and sends it with transaction code 1 and
     * flags 1, which in IBinder is FLAG_ONEWAY, so no reply parcel is passed.
     */
    override fun accept(holder: Any?, completionSource: Any?) {
        val service = (holder as BinderHolder).target() as BinderTarget
        val parcel = service.obtainParcel()
        ParcelWriter.write(parcel, delegate as ProfileHeader)
        try {
            service.binder.transact(1, parcel, null, 1)
        } finally {
            // Recycling happens in finally, so the parcel is released even if transact throws. In
            // that case the completion source below is never given a result.
            parcel.recycle()
        }
        (completionSource as TaskCompletionSource<Any?>).setResult(null)
    }

    override fun onActivityResult(value: Any?) {
        val result = value as ActivityResult
        val manager = delegate as app.fragment.FragmentRegistry
        // pollLast takes the most recently added pending request, so results are matched to
        // requests newest first.
        val activityInfo = manager.pendingResults.pollLast()
        if (activityInfo == null) {
            android.util.Log.w("FragmentManager", "No Activities were started for result for " + this)
            return
        }

        val targetWho = activityInfo.who
        val targetFragment = manager.store.findFragmentByWho(targetWho)
        // An unknown fragment is only logged. The request entry has already been removed by
        // pollLast, so the result is dropped.
        if (targetFragment == null) {
            android.util.Log.w("FragmentManager", "Activity result delivered for unknown Fragment $targetWho")
        } else {
            targetFragment.deliverResult(
                activityInfo.requestCode,
                result.resultCode,
                result.data
            )
        }
    }

    override fun onResultCode(resultCode: Int, additionalInfo: Serializable?) {
        val resultMessage: String
        // Maps each known result code to its constant's name. Any other code gives an empty
        // message.
        when (resultCode) {
            androidx.profileinstaller.ProfileInstaller.RESULT_INSTALL_SUCCESS -> resultMessage = "RESULT_INSTALL_SUCCESS"
            androidx.profileinstaller.ProfileInstaller.RESULT_ALREADY_INSTALLED -> resultMessage = "RESULT_ALREADY_INSTALLED"
            androidx.profileinstaller.ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION -> resultMessage = "RESULT_UNSUPPORTED_ART_VERSION"
            androidx.profileinstaller.ProfileInstaller.RESULT_NOT_WRITABLE -> resultMessage = "RESULT_NOT_WRITABLE"
            androidx.profileinstaller.ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED -> resultMessage = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            androidx.profileinstaller.ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND -> resultMessage = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            androidx.profileinstaller.ProfileInstaller.RESULT_IO_EXCEPTION -> resultMessage = "RESULT_IO_EXCEPTION"
            androidx.profileinstaller.ProfileInstaller.RESULT_PARSE_EXCEPTION -> resultMessage = "RESULT_PARSE_EXCEPTION"
            androidx.profileinstaller.ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS -> resultMessage = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            androidx.profileinstaller.ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS -> resultMessage = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> resultMessage = ""
        }

        // These three codes are logged at error level with additionalInfo as the throwable, so for
        // them additionalInfo must be a Throwable or null. All other codes are logged at debug
        // level.
        when (resultCode) {
            androidx.profileinstaller.ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND,
            androidx.profileinstaller.ProfileInstaller.RESULT_IO_EXCEPTION,
            androidx.profileinstaller.ProfileInstaller.RESULT_PARSE_EXCEPTION ->
                android.util.Log.e("ProfileInstaller", resultMessage, additionalInfo as Throwable?)
            else ->
                android.util.Log.d("ProfileInstaller", resultMessage)
        }

        (delegate as androidx.profileinstaller.ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun getType(): Int {
        val measurement = delegate as app.imagezoom.ImageMeasurement
        return measurement.type
    }

    override fun getLabel(): String? {
        val measurement = delegate as app.imagezoom.ImageMeasurement
        return measurement.label
    }

    override fun getCount(): Int {
        val measurement = delegate as app.imagezoom.ImageMeasurement
        return measurement.count
    }

    /**
     * Computes the smallest rectangle holding all points, using the maximum coordinates as right
     * and bottom. For example, points (2,5) and (7,1) give Rect(2,1,7,5), and a single point gives
     * a zero-size rect. With an empty array the loop never runs, and the start values remain.
     */
    override fun getBoundingRect(): Rect? {
        val measurement = delegate as app.imagezoom.ImageMeasurement
        if (measurement.points != null) {
            var minX = Int.MAX_VALUE
            var maxX = Int.MIN_VALUE
            var minY = Int.MAX_VALUE
            var maxY = Int.MIN_VALUE
            val points = measurement.points!!
            for (i in points.indices) {
                val point = points[i]
                minX = Math.min(minX, point.x)
                maxX = Math.max(maxX, point.x)
                minY = Math.min(minY, point.y)
                maxY = Math.max(maxY, point.y)
            }
            return Rect(minX, minY, maxX, maxY)
        }
        return null
    }

    override fun getPoints(): Array<Point>? {
        val measurement = delegate as app.imagezoom.ImageMeasurement
        return measurement.points
    }

    override fun getChildCount(): Int {
        val helper = delegate as app.layout.LayoutHelper
        return helper.childCount()
    }

    override fun getViewAt(index: Int): View? {
        val helper = delegate as app.layout.LayoutHelper
        return helper.getChildAt(index)
    }

    /**
     * Moves the left edge out by the child's inset and margin. For example, left 100, inset 4 and
     * margin 8 give 88. getDecoratedRight mirrors this by adding the right inset and margin.
     */
    override fun getDecoratedLeft(view: View): Int {
        val params = view.layoutParams as ChildLayoutParams
        return view.left - params.insets.left - params.leftMargin
    }

    override fun getDecoratedRight(view: View): Int {
        val params = view.layoutParams as ChildLayoutParams
        return view.right + params.insets.right + params.rightMargin
    }

    override fun getRemainingSize(): Int {
        val helper = delegate as app.layout.LayoutHelper
        // Plain subtraction with no clamping, so the result is negative whenever usedSpace exceeds
        // size.
        return helper.size - helper.usedSpace
    }

    override fun logCompressedProfile() {
        android.util.Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun signalDone(signal: LatchSignal) {
        val latch = delegate as CountDownLatch
        // Each call lowers the latch count by one; threads waiting on the latch are released once
        // it reaches zero.
        latch.countDown()
    }

    /**
     * A helper with no database name is in-memory and accepts only ":memory:". A named helper
     * accepts the same name, or any path ending in the same last segment. For example, helper
     * "/data/db/app.db" accepts a request for "app.db", but not "other.db".
     */
    override fun openDatabase(name: String): DatabaseConnection {
        val helper = delegate as SupportSQLiteOpenHelper
        val helperName = helper.databaseName
        if (helperName == null) {
            if (name != ":memory:") {
                throw IllegalArgumentException(
                    ("This driver is configured to open an in-memory database but a " +
                            "file-based named '$name' was requested.")
                )
            }
        } else if (helperName != name) {
            val expected = helperName.substringAfterLast('/')
            val actual = name.substringAfterLast('/')
            if (expected != actual) {
                throw IllegalArgumentException(
                    ("This driver is configured to open a database named '" +
                            helper.databaseName + "' but '" + name + "' was requested.")
                )
            }
        }
        // Every accepted name opens the helper's single writable database, whatever path was
        // passed.
        return SqliteConnection(helper.writableDatabase)
    }

    suspend fun collectFlow(collector: VersionCollector) {
        val flow = delegate as SnapshotStream
        flow.collect(collector)
    }

    fun refreshData() {
        val holder = delegate as app.fragment.ListHost
        holder.list.refresh()
    }

    override fun buildConfig(): ConfigResult {
        val manager = VaultManager()
        // The device type is chosen from DeviceInfo.isThick at each call, before the builder is
        // given the delegate's surface config.
        manager.deviceType = if (app.device.DeviceInfo.isThick()) app.imagezoom.SurfaceType.TYPE_THICK else app.imagezoom.SurfaceType.TYPE_THIN
        val builder = app.surface.ConfigBuilder(28, false)
        builder.source = delegate as app.imagezoom.SurfaceConfig
        manager.surfaceState = app.imagezoom.SurfaceState(builder)
        return ConfigResult(manager, 0)
    }

    override fun isSupported(): Boolean = true

    override fun getWritableConfig(): WritableConfig {
        return delegate as MutableConfig
    }

    override fun createCameraConfig(): CameraConfigs {
        val config = delegate as MutableConfig
        // Builds a fresh converted config on each call rather than returning the mutable delegate
        // itself.
        return app.util.ConfigHolder(app.config.ConfigUtils.convert(config))
    }

    /**
     * For kind 1, success is ignored. For kind 13, the Completer is completed, and any throwable
     * raised while setting the result is passed to setException instead. For all other kinds, the
     * delegate is a Recorder, which is stopped with its own pending value.
     */
    override fun onEncodingSuccess(value: Any?) {
        when (kind) {
            1 -> {
                // Nothing to do on success.
            }
            13 -> {
                val taskState = delegate as Completer
                try {
                    taskState.setResult(value)
                } catch (t: Throwable) {
                    taskState.setException(t)
                }
            }
            else -> {
                app.log.Logger.debug("Recorder", "Encodings end successfully.")
                val recorder = delegate as Recorder
                recorder.stop(recorder.pending)
            }
        }
    }

    /**
     * For kind 1, the frame handle is closed. For kind 13, the error completes the Completer
     * exceptionally. For all other kinds, the Recorder must still have an active recording, and it
     * is stopped with code 8 when it has no error code yet and 6 otherwise.
     */
    override fun onError(error: Throwable) {
        when (kind) {
            1 -> {
                val frame = delegate as FrameHandle
                frame.close()
            }
            13 -> {
                val taskState = delegate as Completer
                taskState.setException(error)
            }
            else -> {
                val recorder = delegate as Recorder
                ChatScreens.check(
                    "In-progress recording shouldn't be null",
                    recorder.activeRecording != null
                )
                app.log.Logger.debug("Recorder", "Encodings end with error: $error")
                recorder.stop(
                    if (recorder.errorCode == null) 8 else 6
                )
            }
        }
    }

    /**
     * Attaches the completer to the future just once. On a second call the check receives false,
     * because a completer is already stored.
     */
    override fun setResultOnce(completer: Completer): Any {
        val future = delegate as ResultFuture
        ChatScreens.check(
            "The result can only set once!",
            future.completer == null
        )
        future.completer = completer
        return "FutureChain[$future]"
    }

    fun checkOutputOptions() {
        // Only a null delegate leads to the warning; a non-null OutputTarget passes through with
        // no effect.
        val outputOptions = delegate as OutputTarget?
        if (outputOptions == null) {
            try {
                throw AssertionError("Unknown OutputOptions: $outputOptions")
            } catch (t: AssertionError) {
                app.log.Logger.warn("OutputStorageImpl", "Fail to access the available bytes.", t)
            }
        }
    }

    /**
     * Depth-first search over enabled groups from index onward. Each group is first tried included
     * and then excluded, and the first ResolvedFeatures found is returned. For example, with
     * enabled [A, B] the order is P+A+B, P+A, P+B, then P, where P is the starting
     * preferredFeatureGroups. If no combination resolves, the result of the last attempt is
     * returned.
     */
    fun resolveFeatureGroup(
        resolverInput: ResolverInput,
        enabledFeatureGroups: ArrayList<*>,
        index: Int,
        preferredFeatureGroups: List<*>
    ): FeatureResolution {
        if (index < enabledFeatureGroups.size) {
            val featureGroup = enabledFeatureGroups[index]

            val resolvedWithFeatureGroup: FeatureResolution = resolveFeatureGroup(
                resolverInput,
                enabledFeatureGroups,
                index + 1,
                preferredFeatureGroups + featureGroup
            )
            if (resolvedWithFeatureGroup is app.camera.feature.ResolvedFeatures) {
                return resolvedWithFeatureGroup
            }

            val resolvedWithoutFeatureGroup: FeatureResolution = resolveFeatureGroup(
                resolverInput,
                enabledFeatureGroups,
                index + 1,
                preferredFeatureGroups
            )
            return resolvedWithoutFeatureGroup
        }

        // At the end of the list, the base groupInfo is combined with the chosen groups, and that
        // whole set must pass both checks below.
        val resolvedFeatures = resolverInput.groupInfo + preferredFeatureGroups

        app.log.Logger.debug(
            "DefaultFeatureGroupResolver",
            "getFeatureListResolvedByPriority: features = $resolvedFeatures, useCases = ${resolverInput.useCases}"
        )

        val featureSetHolder = app.camera.types.FeatureSetHolder(resolvedFeatures)
        val featureGroup = delegate as CameraDetails

        // Every feature must be supported by this camera for the given input. The first
        // unsupported one ends the attempt, and the validator is never reached.
        for (feature in resolvedFeatures) {
            val isSupported: Boolean =
                (feature as CameraSpec).isSupportedBy(resolverInput, featureGroup)

            if (!isSupported) {
                app.log.Logger.debug("CameraInfoInternal", "$feature is not supported.")
                return app.camera.feature.UnsupportedResolution.instance
            }
        }

        // Both exception types from the validator are treated the same as an unsupported feature,
        // so the search in the caller moves on to the next combination.
        try {
            app.imagezoom.FeatureValidator.validate(
                featureGroup,
                resolverInput,
                featureSetHolder
            )
        } catch (e: IllegalArgumentException) {
            app.log.Logger.error(
                "CameraInfoInternal",
                "CameraInfoInternal.isResolvedFeatureGroupSupported failed",
                e
            )
            return app.camera.feature.UnsupportedResolution.instance
        } catch (e: app.camera.compat.CameraFeatureException) {
            app.log.Logger.error(
                "CameraInfoInternal",
                "CameraInfoInternal.isResolvedFeatureGroupSupported failed",
                e
            )
            return app.camera.feature.UnsupportedResolution.instance
        }

        return app.camera.feature.ResolvedFeatures(
            app.camera.types.FeatureSetHolder(resolvedFeatures)
        )
    }

    /**
     * Keeps only keys with the prefix checked below, plus "from". The method copies first and then
     * removes from the copy, so it never changes the set it is iterating over.
     */
    fun filterBundle(): Bundle {
        val input = delegate as Bundle
        val result = Bundle(input)
        for (key in input.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                result.remove(key)
            }
        }
        return result
    }

    /**
     * Lock-free update: reads the array, builds a new one with each listed table's counter raised
     * by one, and retries if another writer replaced the value in between. For example, [0,0,0]
     * with ids {1} becomes [0,1,0]. Ids outside the array's range are ignored, and an empty set
     * skips the update.
     */
    fun incrementTableVersions(tableIds: Set<Int>) {
        if (tableIds.isNotEmpty()) {
            val holder = delegate as SnapshotStream
            var current: IntArray
            var next: IntArray
            do {
                current = holder.value
                next = IntArray(current.size)
                for (i in next.indices) {
                    next[i] = if (tableIds.contains(i)) current[i] + 1 else current[i]
                }
            } while (!holder.compareAndSet(current, next))
        }
    }

    /**
     * Under the lock on pending, the pending value is taken and cleared in one step. It is applied
     * only if it differs from the current value, so pending 5 with current 5 changes nothing.
     */
    fun resetPendingValue() {
        val value = delegate as Preview
        synchronized(value.pending) {
            val pendingVal = value.pending.getAndSet(null)
            if (pendingVal != null) {
                if (pendingVal.toInt() != value.currentValue()) {
                    value.applyPending()
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun stripNotificationPrefix(key: String): String =
            if (key.startsWith("gcm.n.")) key.substring("gcm.n.".length) else key

        @JvmStatic
        fun hasGcmNotificationFlag(bundle: Bundle): Boolean {
            // The flag counts as set when either "gcm.n.e" or its "gcm.notification.e" form holds
            // exactly "1".
            val e2 = bundle.getString("gcm.n.e")
            return "1" == e2 ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun checkFeatureCombination(
            feature: CameraSpec,
            unsupportedFeatures: List<UseCase>
        ): FeatureError? {
            // Two passes over the list: one records whether any ImageCapture is present, and the
            // other whether any VideoCapture or a use case accepted by CaptureCompat is present.
            // Each pass stops at its first match.
            var detectedImageCapture = false
            var detectedVideoCapture = false
            if (unsupportedFeatures.isNotEmpty()) {
                val iterator = unsupportedFeatures.iterator()
                while (iterator.hasNext()) {
                    val useCase = iterator.next()
                    if (useCase is ImageCapture) {
                        detectedImageCapture = true
                        break
                    }
                }
            }

            if (unsupportedFeatures.isNotEmpty()) {
                val iterator = unsupportedFeatures.iterator()
                while (iterator.hasNext()) {
                    val useCase = iterator.next()
                    if (useCase is VideoCapture || CaptureCompat.isSupportedType(useCase)) {
                        detectedVideoCapture = true
                        break
                    }
                }
            }

            // Ordinals 0 to 2 need a VideoCapture or compatible use case in the list, and 3 needs
            // an ImageCapture. Null is returned when the needed type was found. Any other ordinal
            // throws.
            val missingFeatures: String? = when (feature.mode().ordinal) {
                0, 1, 2 -> {
                    "${UseCaseType.PREVIEW} or ${UseCaseType.VIDEO_CAPTURE}"
                        .takeIf { !detectedVideoCapture }
                }
                3 -> {
                    UseCaseType.IMAGE_CAPTURE.takeIf { !detectedImageCapture }?.toString()
                }
                else -> throw NoWhenBranchMatchedException()
            }

            // When a required use-case type is missing, its description becomes the text of a
            // FeatureError for this feature. For example, ordinal 3 with no ImageCapture in the
            // list gives an error naming IMAGE_CAPTURE.
            return missingFeatures?.let {
                FeatureError(
                    it,
                    feature
                )
            }
        }
    }
}
