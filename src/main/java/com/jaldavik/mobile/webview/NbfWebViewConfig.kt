package com.jaldavik.mobile.webview

import android.os.Parcel
import android.os.Parcelable

/**
 * Keeps the configurations which %NbfWebView needs.
 * To create this object, you must indicate at least the URL.
 *
 * Optionally, you can set values for the following properties:
 * - [JS][jsEnabled]
 * - [modify zoom level][zoomEnabled]
 * - [screenshots allowance][screenshotsEnabled]
 * - [direction mode][navigateByNavigationBar]
 * - [PDF handling mode][handlePdfDownload]
 * - [toolbar display][toolbarConfig]
 * - [silent login data][silentLoginData]
 *
 *
 * This configuration uses the builder pattern to create its instances.
 *
 * @see NbfWebViewConfig.Builder
 */
data class NbfWebViewConfig(
        val url: String,
        val jsEnabled: Boolean = true,
        val zoomEnabled: Boolean = false,
        val screenshotsEnabled: Boolean = false,
        val navigateByNavigationBar: Boolean = true,
        val handlePdfDownload: Boolean = true,
        val toolbarConfig: ToolbarConfig? = null,
        val silentLoginData: SilentLoginData? = null
) : Parcelable {

    /**
     * Keeps the toolbar configurations which %NbfWebView needs for its display.
     *
     * Valid values are:
     * - [title]
     * - [subtitle]
     * - [print menu item][showPrintMenuItem]
     * - [share menu item][showShareMenuItem]
     *
     *
     * This toolbar configuration uses the builder pattern to create every instance.
     *
     * @see Builder
     */
    data class ToolbarConfig(
            val title: String? = null,
            val subtitle: String? = null,
            val showPrintMenuItem: Boolean = false,
            val showShareMenuItem: Boolean = false,

            ) : Parcelable {

        /**
         * A value of 0 means the flattened content holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order matches the argument order in createFromParcel: title, subtitle, then
         * the print and share flags. A null title or subtitle is written as a null string and read
         * back as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(subtitle)
            parcel.writeInt(if (showPrintMenuItem) 1 else 0)
            parcel.writeInt(if (showShareMenuItem) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ToolbarConfig> = object : Parcelable.Creator<ToolbarConfig> {

                override fun createFromParcel(parcel: Parcel): ToolbarConfig {
                    return ToolbarConfig(
                            parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0
                    )
                }


                // The array entries start as null for the caller to fill.
                override fun newArray(size: Int): Array<ToolbarConfig?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Builder class to define a toolbar configuration for %NbfWebView.
         *
         * This builder follows the builder pattern, in which you define a start sequence object and call setters from chain:
         *
         * ```
         * ToolbarConfig toolbarConfig = new ToolbarConfig.Builder()
         * .title("My title")
         * .subtitle("My subtitle")
         * .showPrintMenuItem(true/false)
         * .showShareMenuItem(true/false)
         * .build();
         * ```
         */
        class Builder {
            /**
             * These defaults match ToolbarConfig's constructor defaults, so build() with no
             * setters equals ToolbarConfig().
             */
            var title: String? = null
                private set
            var subtitle: String? = null
                private set
            var showPrintMenuItem = false
                private set
            var showShareMenuItem = false
                private set

            /**
             * Sets the title to display in the toolbar of %NbfWebView.
             *
             * @param title the new title value
             * @return a reference to these builder values, so calls can be chained
             */
            fun title(title: String?): Builder {
                this.title = title
                return this
            }

            /**
             * Sets the subtitle to display in the toolbar of %NbfWebView.
             *
             * @param subtitle the new subtitle value
             * @return a reference to these builder values, so calls can be chained
             */
            fun subtitle(subtitle: String?): Builder {
                this.subtitle = subtitle
                return this
            }

            /**
             * Allows to show a print menu item in the toolbar of %NbfWebView.
             *
             * @param showPrintMenuItem indicates if the print menu item should be shown
             * @return a reference to these builder values, so calls can be chained
             */
            fun showPrintMenuItem(showPrintMenuItem: Boolean): Builder {
                this.showPrintMenuItem = showPrintMenuItem
                return this
            }

            /**
             * Allows to show a share menu item in the toolbar of %NbfWebView.
             *
             * @param showShareMenuItem indicates if the share menu item should be shown
             * @return a reference to these builder values, so calls can be chained
             */
            fun showShareMenuItem(showShareMenuItem: Boolean): Builder {
                this.showShareMenuItem = showShareMenuItem
                return this
            }

            /**
             * Activates the print menu item for the toolbar.
             *
             * You can use this method instead of [showPrintMenuItem] with <code>true</code> as parameter.
             *
             * @return a reference to these builder values, so calls can be chained
             */
            fun withPrintMenuItem(): Builder {
                // This only ever sets true, so use showPrintMenuItem(false) to turn the item off
                // again; the last call wins.
                showPrintMenuItem = true
                return this
            }

            /**
             * Activates the share menu item for the toolbar.
             *
             * You can use this method instead of [showShareMenuItem] with <code>true</code> as parameter.
             *
             * @return a reference to these builder values, so calls can be chained
             */
            fun withShareMenuItem(): Builder {
                // This only ever sets true, so use showShareMenuItem(false) to turn the item off
                // again; the last call wins.
                showShareMenuItem = true
                return this
            }

            /**
             * Creates a new <code>ToolbarConfig</code> instance with the current builder configuration.
             *
             * @return the new toolbar configuration
             * @see ToolbarConfig
             */
            fun build(): ToolbarConfig {
                return ToolbarConfig(title, subtitle, showPrintMenuItem,showShareMenuItem)
            }
        }
    }

    /**
     * Keeps the data set to perform a silent login process in %NbfWebView.
     *
     * @property servletUrl string which identifies the API server to which requests should be sent
     * @property loginName username which identifies the user for which an online-banking session must be established
     * @property pin the PIN associated to the login name provided
     * @property bankCodeNumber the banking connection provider that must be logged in
     * @property appId ID provided by the platform for the online-banking app
     * @property secretKey the secret key to use with the silent login process
     */
    data class SilentLoginData(
            val servletUrl: String,
            val loginName: String,
            val pin: CharArray,
            val bankCodeNumber: String,
            val appId: String,
            val secretKey: String
    ) : Parcelable {

            override fun describeContents(): Int {
                    return 0
            }

            /**
             * The write order, with pin third, must match the argument order in createFromParcel
             * below.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(servletUrl)
                    parcel.writeString(loginName)
                    // The PIN goes in as a char array rather than a String, paired with
                    // createCharArray on the reading side.
                    parcel.writeCharArray(pin)
                    parcel.writeString(bankCodeNumber)
                    parcel.writeString(appId)
                    parcel.writeString(secretKey)
            }

            companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<SilentLoginData> = object : Parcelable.Creator<SilentLoginData> {
                            override fun createFromParcel(parcel: Parcel): SilentLoginData {
                                    // Every field was written non-null, so each read here returns
                                    // a value for a parcel produced by writeToParcel. Any other
                                    // parcel can make one of these !! throw a
                                    // NullPointerException.
                                    return SilentLoginData(parcel.readString()!!, parcel.readString()!!, parcel.createCharArray()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
                            }

                            override fun newArray(size: Int): Array<SilentLoginData?> {
                                    return arrayOfNulls(size)
                            }
                    }
            }
    }

    /**
     * Builder class to define a configuration for %NbfWebView.
     *
     * This builder follows the builder pattern, in which you define a start sequence object and call setters from chain:
     *
     * ```
     * NbfWebViewConfig config = new NbfWebViewConfig.Builder(url)
     * .jsEnabled(true/false)
     * .zoomEnabled(true/false)
     * .screenshotsEnabled(true/false)
     * .navigateByNavigationBar(true/false)
     * .toolbar(toolbarConfigBuilder)
     * .silentLogin(silentLoginData)
     * .build();
     * ```
     *
     * Creates a new configuration for %NbfWebView with the given URL.
     *
     * @param url the initial URL to load in %NbfWebView
     * @see NbfWebViewConfig.Builder
     */
    class Builder(val url: String) {
        /**
         * These defaults match the constructor defaults of NbfWebViewConfig, so build() with no
         * setters equals NbfWebViewConfig(url).
         */
        var jsEnabled = true
            private set
        var zoomEnabled = false
            private set
        var screenshotsEnabled = false
            private set
        var navigateByNavigationBar = true
            private set
        var handlePdfDownload = true
            private set
        /**
         * This holds the builder, not a built ToolbarConfig. It is only built in build(), so
         * changes made to that builder after toolbar() still take effect.
         */
        var toolbar: ToolbarConfig.Builder? = null
            private set
        var silentLogin: SilentLoginData? = null
            private set

        /**
         * Activates or deactivates JS for %NbfWebView.
         *
         * @param jsEnabled the new JS flag value
         * @return a reference to these builder values, so calls can be chained
         */
        fun jsEnabled(jsEnabled : Boolean): Builder {
            this.jsEnabled = jsEnabled
            return this
        }

        /**
         * Allows to zoom %NbfWebView.
         *
         * @param zoomEnabled indicates if zoom should be allowed
         * @return a reference to these builder values, so calls can be chained
         */
        fun zoomEnabled(zoomEnabled : Boolean): Builder {
            this.zoomEnabled = zoomEnabled
            return this
        }

        /**
         * Allows to use screenshots for %NbfWebView.
         *
         * @param screenshotsEnabled indicates if screenshots should be allowed
         * @return a reference to these builder values, so calls can be chained
         */
        fun screenshotsEnabled(screenshotsEnabled : Boolean): Builder {
            this.screenshotsEnabled = screenshotsEnabled
            return this
        }

        /**
         * Activates or deactivates the direction mode of %NbfWebView.
         *
         * To keep a consistent use model, this flag should be set to <code>true</code> (recommended by default).
         *
         * @param navigateByNavigationBar the new direction mode flag value
         * @return a reference to these builder values, so calls can be chained
         */
        fun navigateByNavigationBar(navigateByNavigationBar : Boolean): Builder {
            this.navigateByNavigationBar = navigateByNavigationBar
            return this
        }

        /**
         * Activates or deactivates the PDF management of %NbfWebView.
         *
         * @param handlePdfDownload the new PDF handling flag value
         * @return a reference to these builder values, so calls can be chained
         */
        fun handlePdfDownload(handlePdfDownload: Boolean): Builder {
            this.handlePdfDownload = handlePdfDownload
            return this
        }

        /**
         * Deactivates JS for %NbfWebView.
         *
         * You can use this method instead of [jsEnabled] with <code>false</code> as parameter.
         *
         * @return a reference to these builder values, so calls can be chained
         */
        fun withoutJs(): Builder {
            // This only ever sets false, so use jsEnabled(true) to turn JS back on; the last call
            // wins.
            jsEnabled = false
            return this
        }

        /**
         * Activates the zoom for %NbfWebView.
         *
         * You can use this method instead of [zoomEnabled] with <code>true</code> as parameter.
         *
         * @return a reference to these builder values, so calls can be chained
         */
        fun withZoom(): Builder {
            zoomEnabled = true
            return this
        }

        /**
         * Allows to define an optional toolbar configuration for %NbfWebView.
         *
         * @param toolbar the ToolbarConfig builder to get its data and create a toolbar configuration instance out of it
         * @return a reference to these builder values, so calls can be chained
         */
        fun toolbar(toolbar: ToolbarConfig.Builder): Builder {
            this.toolbar = toolbar
            return this
        }

        /**
         * Allows to define an optional silent login configuration for %NbfWebView.
         *
         * @param silentLoginData the silent login data to process for automatic user login
         * @return a reference to these builder values, so calls can be chained
         */
        fun silentLogin(silentLoginData: SilentLoginData?): Builder {
            silentLogin = silentLoginData
            return this
        }

        /**
         * Creates a new <code>NbfWebViewConfig</code> instance with the current builder configuration.
         *
         * @return the new configuration
         * @see NbfWebViewConfig
         */
        fun build(): NbfWebViewConfig {
            // Each call builds a new ToolbarConfig from the stored builder, and the config gets
            // null when toolbar() was never called. silentLogin is passed on as the same instance.
            return NbfWebViewConfig(url, jsEnabled, zoomEnabled, screenshotsEnabled, navigateByNavigationBar, handlePdfDownload, toolbar?.build(), silentLogin)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order that createFromParcel reads back one for one. Adding,
     * removing or reordering a write here needs the same change there, or every later value is
     * read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        // Booleans go out as ints, 1 for true and 0 for false. The reader treats any non-zero int
        // as true.
        parcel.writeInt(if (jsEnabled) 1 else 0)
        parcel.writeInt(if (zoomEnabled) 1 else 0)
        parcel.writeInt(if (screenshotsEnabled) 1 else 0)
        parcel.writeInt(if (navigateByNavigationBar) 1 else 0)
        parcel.writeInt(if (handlePdfDownload) 1 else 0)

        // Each optional part is preceded by a presence int: either 1 followed by the part's own
        // fields, or just 0. For example, a config with a toolbar but no login data ends with 1,
        // title, subtitle, two flag ints, then 0.
        toolbarConfig?.let {
            parcel.writeInt(1)
            // The nested writeToParcel is called directly rather than through writeParcelable, so
            // no class name is written and the reader must call the matching CREATOR itself.
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        silentLoginData?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NbfWebViewConfig> = object : Parcelable.Creator<NbfWebViewConfig> {
            // Kotlin evaluates constructor arguments left to right, so the reads below run in
            // exactly the order writeToParcel wrote the values.
            override fun createFromParcel(parcel: Parcel): NbfWebViewConfig {
                // A leading int flag tells whether each optional part follows
                return NbfWebViewConfig(
                        parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0,
                        parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else ToolbarConfig.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() != 0) SilentLoginData.CREATOR.createFromParcel(parcel) else null
                )
            }


            override fun newArray(size: Int): Array<NbfWebViewConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
