/*
 * Runs an injected OCR engine over bitmaps or document regions and turns the text blocks it
 * returns into field strings. Every engine call goes through performOcrOnImage, which skips images
 * under 32 px and stores the joined raw text in the companion field lastRawOcrResult. That field
 * is shared by all instances. detectListTextForImage sorts the blocks top to bottom, filters lines
 * and words by height, and keeps the text between start and end labels. internalOcrWithParameters
 * prepares a region image at a chosen width and image operation. ocrWithParameters repeats that
 * over lists of widths and operations, counting equal readings until one occurs often enough. An
 * optional delegate repairs results per field name and supplies the uppercasing.
 */
package de.zalvenex.iddocument

import android.graphics.Bitmap

import de.zalvenex.iddocument.field.FieldName
import de.zalvenex.iddocument.ocr.TextBlock
import de.zalvenex.iddocument.ocr.TextLine

/**
 * ocrEngine does the recognition and also supplies the limits that steer image preparation here:
 * its identifier, its maximum image size and its black-and-white preference.
 */
class OcrManager(private val ocrEngine: OcrImplementation) {

    /**
     * When null, repairOcrResult returns the text unchanged and uppercasing falls back to
     * String.uppercase(). When set, both are handed to it.
     */
    var delegate: OcrManagerDelegate? = null

    companion object {
        // raw text of the most recent OCR run
        var lastRawOcrResult: String? = null
            /**
             * Only performOcrOnImage writes this, and every engine call overwrites it, including
             * each pass of the multi-pass loops. After ocrWithParameters it therefore holds the
             * last pass that reached the engine, not necessarily the reading that was returned.
             */
            private set

        /// Replaces digits that are often read instead of similar looking uppercase characters
        internal fun replaceDigitsWithUppercaseCharacters(input: String) : String {
            if (input.length < 0) { return input }

            // The replacements run one after another over the whole string, and no target is a
            // digit, so their order does not change the result. 2 and 7 both become Z, and 3 and 9
            // are left alone, so "7239" gives "Z239". Mapping that back with
            // replaceUppercaseCharactersWithDigits gives "2239".
            return input
                .replace('0', 'O')
                .replace('1', 'I')
                .replace('2', 'Z')
                .replace('4', 'A')
                .replace('5', 'S')
                .replace('6', 'G')
                .replace('7', 'Z')
                .replace('8', 'B')
        }

        internal fun replaceUppercaseCharactersWithDigits(input: String) : String {
            if (input.length < 0) { return input }

            // Besides undoing the letter swaps, this also maps Q to 0, '!' to 1 and '&' to 8.
            // Letters that are not listed, such as D, are kept, so "BOAD" becomes "804D".
            return input
                .replace('O', '0')
                .replace('Q', '0')
                .replace('I', '1')
                .replace('!', '1')
                .replace('Z', '2')
                .replace('A', '4')
                .replace('S', '5')
                .replace('G', '6')
                .replace('B', '8')
                .replace('&', '8')
        }

        /**
         * Returns the lines of input that contain none of contextInfo.forbiddenWords as a
         * substring, joined by "\n" with no trailing newline. With lowercaseCheck, both the line
         * and each word are lowercased, so the match ignores case. For example, input "NAME\nDOE"
         * with forbidden word "name" keeps both lines when matching is case-sensitive, but returns
         * "DOE" with lowercaseCheck. A null contextInfo or an empty word list returns input
         * unchanged.
         */
        internal fun filterLinesWithForbiddenWordsInMultilineString(input: String,
                lowercaseCheck: Boolean, contextInfo: OcrContextInfo?) : String {
            val lowercaseForbiddenWords = contextInfo?.forbiddenWords
            if (lowercaseForbiddenWords == null || lowercaseForbiddenWords.size <= 0) {
                return input
            }

            var newResult = ""

            for (line in input.lines()) {
                var checkLine = line

                if (lowercaseCheck) {
                    checkLine = line.lowercase()
                }

                var removeLine = false

                // The first forbidden word that matches marks the line for removal, and the
                // remaining words are not checked.
                for (word in lowercaseForbiddenWords) {
                    var checkWord = word

                    if (lowercaseCheck) { checkWord = checkWord.lowercase() }

                    if (checkLine.contains(checkWord)) {
                        removeLine = true
                        break
                    }
                }

                if (removeLine == false) {
                    // A separator is added only once newResult is non-empty, so kept empty lines
                    // at the start are lost. "\nA" becomes "A".
                    if (newResult.isNotEmpty()) { newResult += "\n" }

                    newResult += line
                }
            }

            return newResult
        }

        internal fun filterLinesWithForbiddenWordsInMultilineString(input: String,
                contextInfo: OcrContextInfo?) : String {
            // per default, the check is case-sensitive
            return filterLinesWithForbiddenWordsInMultilineString(input, false, contextInfo)
        }

        /**
         * Orders blocks by bounding-box y, then by x, which gives reading order from top to
         * bottom. x only breaks exact y ties. A block at (x=200, y=10) therefore comes before one
         * at (x=5, y=11), even though the second lies further left.
         */
        internal fun  sortedOcrResultsForBlocks(input: List<TextBlock>) : List<TextBlock> {
            // Lists with zero or one block are returned as they are, without sorting.
            if (input.size <= 1) { return input }

            return input.sortedWith(compareBy({ it.boundingBox.y }, { it.boundingBox.x }))
        }
    }

    fun engineIdentifier(): OcrImplementationIdentifier {
        return ocrEngine.ocrEngineIdentifier()
    }

    /**
     * Callers treat zero or a negative value as no limit. indexOfMatchInRegion and
     * internalOcrWithParameters apply the value only when it is positive.
     */
    fun maxImageSizeInPixels() : Int {
        return ocrEngine.maxImageSizeInPixels()
    }

    /**
     * When this is true, internalOcrWithParameters sets useBlackAndWhiteVersion on every region it
     * processes.
     */
    fun preferBlackAndWhiteImages() : Boolean {
        return ocrEngine.preferBlackAndWhiteImages()
    }

    /**
     * Returns the engine's blocks unchanged. For an image whose width or height is under 32 px, it
     * returns an empty list without calling the engine and without touching lastRawOcrResult.
     */
    fun performOcrOnImage(image: Bitmap, configuration: OcrConfiguration? = null): List<TextBlock> {
        // do not try to recognize too small images
        if (image.height < 32 || image.width < 32) {
            return listOf()
        }

        val ocrResult = ocrEngine.getTextFromImage(image,configuration)
        // joinToString with no separator argument uses ", ", so blocks "A" and "B" are stored as
        // "A, B".
        lastRawOcrResult = ocrResult.joinToString(transform = { it.text })

        return ocrResult
    }

    private fun upscaledImageForOCRIfNeeded(image: Bitmap) : Bitmap {
        // images with a shorter side below 9 px stay as they are, others below 32 px are
        // scaled up so that the shorter side has 32 px
        val originalSideLength = Math.min(image.height, image.width)
        // performOcrOnImage rejects any side under 32 px. Scaling the shorter side to 32 lets
        // images with a shorter side of 9 to 31 px pass that check, while images under 9 px still
        // come back empty. Example: a 20 x 100 image has factor 1.6 and becomes 32 x 160.
        // Math.rint rounds halves to the even neighbour.
        if (originalSideLength >= 32 || originalSideLength < 9) { return image }

        val scalingFactor = 32.0 / originalSideLength.toDouble()
        val width = Math.rint(scalingFactor * image.width.toDouble()).toInt()
        val height = Math.rint(scalingFactor * image.height.toDouble()).toInt()

        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    /// Allows multiple OCR runs with different filters, returns a list of strings for all readings
    fun multipleOCRResultsForRegion(region: Region, uppercaseResult: Boolean, minRegionImageWidth: Int) : List<String>? {
        // Passing false to the private ocrWithParameters makes it return the collected readings
        // rather than a single best reading.
        val parameter = OcrParameters(region, null)

        parameter.uppercaseResult = uppercaseResult
        parameter.multilineResult = true

        // we set it to > 1, otherwise a single result would return immediately
        parameter.countOfEqualResultChecks = 10

        // Readings whose image is narrower than this width are discarded in
        // internalOcrWithParameters, which returns null for them.
        parameter.minRegionWidth = minRegionImageWidth

        return this.ocrWithParameters(parameter, false)
    }

    /**
     * Every reading is followed by "\n", including the last one, so ["AB", "CD"] gives "AB\nCD\n".
     * A null or empty list from multipleOCRResultsForRegion gives null.
     */
    fun multipleOCRResultsAsStringForRegion(region: Region, uppercaseResult: Boolean, minRegionImageWidth: Int) : String? {
        val optionalOcrResults = this.multipleOCRResultsForRegion(region, uppercaseResult, minRegionImageWidth)

        val ocrResults = optionalOcrResults ?: return null

        if (ocrResults.size <= 0) {
            return null
        }

        var ocrsAsString = ""

        for (ocrString in ocrResults) {
            ocrsAsString += ocrString + "\n"
        }

        return ocrsAsString
    }

    /// Returns the index of the first group of positive matches found in the region,
    /// -1 if nothing matched or a forbidden match was found
    fun indexOfMatchInRegion(region: Region, positiveMatches: List<List<String>>, forbiddenMatches: List<String>?,
                             uppercaseResult: Boolean, minWidth: Int) : Int {

        // Pairs a width fraction with an image operation. 1.0 means the full side length, and 0.0
        // means minWidth.
        data class ImageProcessingMode(val percentValue: Double, val contrastMode: OcrImageOperation)

        val needles = positiveMatches
        // With no positive groups nothing could match, so this returns -1 without running any OCR.
        if (needles.size <= 0) { return -1 }

        val parameter = OcrParameters(region, null)

        parameter.uppercaseResult = uppercaseResult
        parameter.multilineResult = true
        parameter.minRegionWidth = minWidth

        // All nine modes use the original image. Only the width changes: first full and minimum,
        // then halves, quarters and eighths, so each pass probes a width between the earlier ones.
        val modiList = listOf(
                ImageProcessingMode(1.0, OcrImageOperation.Original),
                ImageProcessingMode(0.0, OcrImageOperation.Original),
                ImageProcessingMode(0.5, OcrImageOperation.Original),
                ImageProcessingMode(0.25, OcrImageOperation.Original),
                ImageProcessingMode(0.75, OcrImageOperation.Original),
                ImageProcessingMode(0.125, OcrImageOperation.Original),
                ImageProcessingMode(0.625, OcrImageOperation.Original),
                ImageProcessingMode(0.375, OcrImageOperation.Original),
                ImageProcessingMode(0.875, OcrImageOperation.Original))
        // The widest pass uses the region image width, capped by the engine maximum when that
        // maximum is positive.
        var defaultSideLength = parameter.region.regionImage.width

        val maxImageWidth = this.maxImageSizeInPixels()
        if (maxImageWidth > 0 && defaultSideLength > maxImageWidth) {
            defaultSideLength = maxImageWidth
        }

        val lastIndex = needles.size - 1

        for (modi in modiList) {
            // Example: with minWidth 100 and defaultSideLength 500, fraction 0.5 gives 300 px and
            // 0.125 gives 150 px. Both the region width and the contrast width are set to this
            // value.
            val newSideLength = Math.rint(minWidth + (defaultSideLength - minWidth) * modi.percentValue).toInt()
            parameter.maxRegionWidth = newSideLength
            parameter.contrastImageWidth = newSideLength

            // A null or empty reading means this width produced nothing usable, and the loop moves
            // on to the next mode.
            val result = internalOcrWithParameters(parameter, modi.contrastMode)

            // no result? try next configuration
            if (result == null) { continue }

            if (result.length <= 0) {continue}

            // if there is a negative match, return immediately
            if (forbiddenMatches != null && forbiddenMatches.size > 0) {
                var badMatchFound = false

                for (negativeMatch in forbiddenMatches!!) {
                    if (result.contains(negativeMatch)) {
                        badMatchFound = true
                        break
                    }
                }

                if (badMatchFound == true) { return -1 }
            }

            // did we find a match? return
            if (lastIndex >= 0) {
                for (index in 0..lastIndex) {
                    val matches = needles[index]

                    for (wordMatch in matches) {

                        // if the result contains the match, return the index of its group
                        if (result.contains(wordMatch)) { return index }
                    }
                }
            }
        }

        // Reached when all nine readings were null, empty, or matched no group.
        return -1
    }

    /**
     * Upscales the image, runs the engine once and joins the non-empty block texts with "\n", in
     * the engine's order. No sorting, label search, height filter or delegate repair is applied.
     * The result is null only when the engine returns no blocks, which includes images still under
     * 32 px. Blocks that all have empty text give "".
     */
    fun primitiveTextForImage(image: Bitmap, configuration: OcrConfiguration? = null): String? {

        val upscaledImage = this.upscaledImageForOCRIfNeeded(image)
        val result = performOcrOnImage(upscaledImage, configuration)

        if (result.size > 0) {
            var concatenatedOcrString = ""

            for (block in result) {
                val blockText = block.text

                if (blockText.length > 0) {
                    if (concatenatedOcrString.length > 0) { concatenatedOcrString += '\n' }

                    concatenatedOcrString += blockText
                }
            }
            return concatenatedOcrString
        }

        return null
    }

    /**
     * Produces one reading for a region. It clamps the relative line and word heights, applies the
     * engine limits to the region, builds the image for the chosen operation, derives pixel height
     * limits, runs the label search and lets the delegate repair the result. It returns null when
     * no image could be built, the image is too narrow, nothing was found, or the repaired text is
     * empty.
     */
    private fun internalOcrWithParameters(parameters: OcrParameters, preferredContrastMode: OcrImageOperation = OcrImageOperation.Original): String? {
        val documentRegion = parameters.region
        val minImageWidth = parameters.minRegionWidth
        var lineRel = parameters.minLineHeightRelative
        var wordRel = parameters.minWordHeightRelative

        // Only the OCR_B configuration type is passed on to the engine. Every other type results
        // in a null configuration.
        val ocrConfiguration = if (parameters.ocrConfigurationType == OcrConfigurationType.OCR_B) {
            OcrConfiguration(OcrConfigurationType.OCR_B)
        } else {
            null
        }

        if (lineRel > 1.0) { lineRel = 1.0 }
        else if (lineRel < 0.0) { lineRel = 0.0 }

        if (wordRel > 1.0) { wordRel = 1.0 }
        else if (wordRel < 0.0) { wordRel = 0.0 }
        // Both ratios are first clamped to the range 0 to 1, and then the word minimum may not
        // exceed the line minimum. Example: lineRel 0.2 with wordRel 0.5 gives wordRel 0.2. When
        // lineRel is 0, wordRel stays as it is.
        if (lineRel > 0.0 && wordRel > lineRel) { wordRel = lineRel }

        // Apply max image width if set
        val maxImageWidth = this.maxImageSizeInPixels()
        // This caps the region's maximum side length (none when non-positive) at the engine limit,
        // never raises it. Like the black-and-white flag below, it changes the region itself, so it
        // stays set for later runs on that region.
        if (maxImageWidth > 0 && (documentRegion.maximumSideLength <= 0 || documentRegion.maximumSideLength > maxImageWidth)) {
            documentRegion.maximumSideLength = maxImageWidth
        }

        /// Apply b/w setting from OCR Manager
        if (this.preferBlackAndWhiteImages() == true) {
            // The flag is only ever set here, never cleared, so it stays on the region for all
            // later readings.
            documentRegion.useBlackAndWhiteVersion = true
        }

        // Original uses maxRegionWidth when it is at least 1, otherwise the full region image.
        // ContrastFast needs contrastImageWidth of at least 1. BrightnessContrastChange and
        // GrayScale also need contrastImageWidth of at least 1, yet they size the image by
        // maxRegionWidth. In every other case testImage stays null, and the result is null.
        var testImage : Bitmap? = null
        if (preferredContrastMode == OcrImageOperation.Original) {
            if (parameters.maxRegionWidth >= 1) {
                testImage = documentRegion.regionImageWithMaxWidth(parameters.maxRegionWidth)
            } else {
                testImage = documentRegion.regionImage
            }
        } else if (preferredContrastMode == OcrImageOperation.ContrastFast) {
            if (parameters.contrastImageWidth >= 1) {
                testImage = documentRegion.adaptivContrastImageWithWidth(parameters.contrastImageWidth)
            }
        } else if (preferredContrastMode is OcrImageOperation.BrightnessContrastChange) {
            if (parameters.contrastImageWidth >= 1) {
                val originalImage : Bitmap?
                if (parameters.maxRegionWidth >= 1) {
                    originalImage = documentRegion.regionImageWithMaxWidth(parameters.maxRegionWidth)
                } else {
                    originalImage = documentRegion.regionImage
                }

                if (originalImage != null) {
                    testImage = originalImage.changeContrastBrightness(
                        preferredContrastMode.newContrast, preferredContrastMode.newBrightness)
                }
            }
        } else if (preferredContrastMode is OcrImageOperation.GrayScale) {
            if (parameters.contrastImageWidth >= 1) {
                val originalImage : Bitmap?
                if (parameters.maxRegionWidth >= 1) {
                    originalImage = documentRegion.regionImageWithMaxWidth(parameters.maxRegionWidth)
                } else {
                    originalImage = documentRegion.regionImage
                }

                if (originalImage != null) {
                    testImage = originalImage.grayscaleImage()
                }
            }
        } else if (preferredContrastMode == OcrImageOperation.Thresholding) {
            // thresholding is not implemented, no image is used
        }

        // if image is too small, return
        if (minImageWidth > 0 && testImage != null && minImageWidth > testImage.width) { return null }

        // upscale small images for OCR to improve accuracy
        if (testImage != null) { testImage = upscaledImageForOCRIfNeeded(testImage) }

        // now if we have an image, calculate limit sizes
        var minAbsLineWidth = 0
        var minAbsWordWidth = 0
        // The limits are derived from the height of the image after upscaling. Example: a height
        // of 64 with lineRel 0.25 gives 16 px, and wordRel 0.1 gives rint(6.4) = 6 px. A ratio of
        // 0 gives 0, which turns that filter off.
        if (testImage != null) {
            val imageHeight = testImage.height
            minAbsLineWidth = if (lineRel > 0.0) { Math.rint(imageHeight * lineRel).toInt() } else 0
            minAbsWordWidth = if (wordRel > 0.0) { Math.rint(imageHeight * wordRel).toInt() } else 0
        }

        val result : String?

        if (testImage != null) {
            // Missing label lists become empty lists. If the matching required flag is set,
            // detectListTextForImage then returns null.
            val startLabels = parameters.startLabels ?: listOf<String>()
            val endLabels = parameters.endLabels ?: listOf<String>()
            val firstLineKeywords = parameters.firstLineKeywords ?: listOf<String>()
            result = detectListTextForImage(testImage, parameters.uppercaseResult, parameters.multilineResult,
                    minAbsLineWidth, minAbsWordWidth, startLabels, endLabels, firstLineKeywords,
                    parameters.startLabelOrFirstLineKeyRequired, parameters.endLabelRequired,
                    ocrConfiguration)
        } else {
            result = null
        }

        // The delegate may return null, which this method passes on as no result.
        val finalResult = if (result != null) { repairOcrResult(result, parameters.fieldName, parameters.contextInfo) } else null

        // An empty string after repair is treated like no reading, so the loops in the callers
        // move on to their next mode.
        val isSuspiciousResult = if (finalResult != null && finalResult.isEmpty()) true else false

        return if (isSuspiciousResult) null else finalResult
    }

    /**
     * Reads region.forcedImageForOcr exactly once, at its own size. It skips the width modes,
     * upscaling, engine size cap, black-and-white flag and minRegionWidth check. The public
     * ocrWithParameters calls it only when that image is set, and the !! would throw otherwise.
     */
    private fun internalOcrWithParametersAndCustomFilter(parameters: OcrParameters): String? {
        val image = parameters.region.forcedImageForOcr!!

        var lineRel = parameters.minLineHeightRelative
        var wordRel = parameters.minWordHeightRelative

        if (lineRel > 1.0) { lineRel = 1.0 }
        else if (lineRel < 0.0) { lineRel = 0.0 }

        if (wordRel > 1.0) { wordRel = 1.0 }
        else if (wordRel < 0.0) { wordRel = 0.0 }
        // The same clamping as in internalOcrWithParameters: both ratios stay in the range 0 to 1,
        // and the word minimum never exceeds the line minimum.
        if (lineRel > 0.0 && wordRel > lineRel) { wordRel = lineRel }

        // now if we have an image, calculate limit sizes
        val minAbsLineWidth: Int
        val minAbsWordWidth: Int
        val imageHeight = image.height
        minAbsLineWidth = if (lineRel > 0.0) { Math.rint(imageHeight * lineRel).toInt() } else 0
        minAbsWordWidth = if (wordRel > 0.0) { Math.rint(imageHeight * wordRel).toInt() } else 0

        val ocrConfiguration = if (parameters.ocrConfigurationType == OcrConfigurationType.OCR_B) {
            OcrConfiguration(OcrConfigurationType.OCR_B)
        } else {
            null
        }

        val startLabels = parameters.startLabels ?: listOf<String>()
        val endLabels = parameters.endLabels ?: listOf<String>()
        val firstLineKeywords = parameters.firstLineKeywords ?: listOf<String>()

        var result = detectListTextForImage(image, parameters.uppercaseResult, parameters.multilineResult,
                minAbsLineWidth, minAbsWordWidth, startLabels, endLabels,
                firstLineKeywords, parameters.startLabelOrFirstLineKeyRequired,
                parameters.endLabelRequired, ocrConfiguration)

        result = if (result != null) { repairOcrResult(result, parameters.fieldName, parameters.contextInfo) } else null

        val isSuspiciousResult = if (result != null && result.isEmpty()) true else false

        return if (isSuspiciousResult) null else result
    }

    private fun ocrWithParameters(parameters: OcrParameters, allowEarlyCancelationWithoutNeedingEqualResult: Boolean): List<String>? {

        data class ImageProcessingMode(val percentValue: Double, val contrastMode: OcrImageOperation)

        // A count of 1 is raised to 2, so at least two equal readings are needed. Only 0 or a
        // negative count takes the single-reading path below.
        var desiredOccurences = parameters.countOfEqualResultChecks

        if (desiredOccurences == 1) { desiredOccurences = 2 }

        // no equal result as a goal?
        if (desiredOccurences <= 1) {
            // The original image is tried first and grayscale second. Grayscale yields an image
            // only when contrastImageWidth is at least 1, so otherwise this path gives at most the
            // original reading.
            val resultTmp = this.internalOcrWithParameters(parameters)

            if (resultTmp != null) { return listOf(resultTmp) }

            // if no result, try grayscale
            val resultGrayscale = this.internalOcrWithParameters(parameters, OcrImageOperation.GrayScale)

            if (resultGrayscale != null) { return listOf(resultGrayscale) }

            return null
        }

        // The smallest pass is at least 10 px wide. defaultSideLength is reduced to maxRegionWidth
        // only when that value lies between 1 and the region width minus 1.
        var minImageWidth = Math.max(parameters.minRegionWidth, 10)
        var defaultSideLength = parameters.region.regionImage.width
        if (parameters.maxRegionWidth in 1 until defaultSideLength) {
            defaultSideLength = parameters.maxRegionWidth
        }

        // initial result with the original image
        val initialResult = this.internalOcrWithParameters(parameters, OcrImageOperation.Original)
        var foundFirstResult: Boolean = false
        var mostFrequentResult: String? = null
        var mostFrequentResultCount = 0

        if (initialResult != null && initialResult.length > 0) {
            foundFirstResult = true
            mostFrequentResult = initialResult
            mostFrequentResultCount = 1
        }

        // if the minimum image width for checking auto correct results is too large based on initial
        // default width, immediately return
        if (minImageWidth + 20 > defaultSideLength) {
            // With less than 20 px between the minimum and full width, the extra passes are
            // skipped. Example: minimum 10 and default 25 gives 30 > 25. The initial reading is
            // then returned unless an equal-result check is mandatory.
            return if (!parameters.equalResultCheckIsMandatoryForValue && foundFirstResult == true) {
                listOf(mostFrequentResult!!)
            } else {
                null
            }
        }

        // Readings from engines other than TESSERACT are counted here as whole strings.
        val countedResultSet = IdDocumentCountedSet()

        // Tesseract results are collected per word
        val wordResultMap = WordResultMap()

        // number of non-empty OCR results so far
        var ocrResultCount = 0

        // The initial reading counts as the first occurrence, so one more equal reading can
        // already reach a count of 2.
        if (foundFirstResult == true) {
            if (this.engineIdentifier() != OcrImplementationIdentifier.TESSERACT) {
                countedResultSet.addValue(mostFrequentResult!!)
            } else {
                wordResultMap.addOcrResult(mostFrequentResult!!)
            }
            ocrResultCount = 1
        }

        // modis are combinations of different image contrast approaches and difference target width percentages
        // (1.0 = default width, 0.0 = min width)
        val usedImageModi = if (this.engineIdentifier() == OcrImplementationIdentifier.TESSERACT)
            // For TESSERACT, original and ContrastFast images are alternated over the widths 1.0,
            // 0.5, 0.25, 0.75 and 0.0. Other engines get mostly full-width grayscale and
            // brightness/contrast variants, plus two passes at 0.8 width.
            listOf<ImageProcessingMode>(ImageProcessingMode(1.0, OcrImageOperation.ContrastFast),
                    ImageProcessingMode(0.5, OcrImageOperation.Original),
                    ImageProcessingMode(0.25, OcrImageOperation.ContrastFast),
                    ImageProcessingMode(0.25, OcrImageOperation.Original),
                    ImageProcessingMode(0.75, OcrImageOperation.Original),
                    ImageProcessingMode(0.75, OcrImageOperation.ContrastFast),
                    ImageProcessingMode(0.0, OcrImageOperation.Original),
                    ImageProcessingMode(0.0, OcrImageOperation.ContrastFast))
        else  listOf<ImageProcessingMode>(ImageProcessingMode(1.0, OcrImageOperation.GrayScale),
                ImageProcessingMode(1.0, OcrImageOperation.BrightnessContrastChange(-100.0f, 2.0f)),
                ImageProcessingMode(0.8, OcrImageOperation.Original),
                ImageProcessingMode(1.0, OcrImageOperation.BrightnessContrastChange(-150.0f, 2.5f)),
                ImageProcessingMode(1.0, OcrImageOperation.BrightnessContrastChange(-150.0f, 3.0f)),
                ImageProcessingMode(1.0, OcrImageOperation.BrightnessContrastChange(-100.0f, 3.0f)),
                ImageProcessingMode(1.0, OcrImageOperation.ContrastFast),
                ImageProcessingMode(1.0, OcrImageOperation.BrightnessContrastChange(-100.0f, 1.0f)),
                ImageProcessingMode(0.8, OcrImageOperation.ContrastFast))

        // Widths are written to mutableParameters, while the caller's contrastImageWidth is still
        // read from parameters in the branch below.
        val mutableParameters = parameters.deepCopy()

        for (imageMode in usedImageModi) {
            // neither go below minimum image size nor above default side length (which is
            // either the default full side length drawn from RegionImage or, if set, maxRegionWidth!)
            val newSideLength = Math.rint(minImageWidth + (defaultSideLength - minImageWidth) * imageMode.percentValue).toInt()
            // Example: with a minimum of 10 and a default of 410, a fraction of 0.8 gives 330 px
            // and 0.0 gives 10 px.
            mutableParameters.maxRegionWidth = newSideLength

            if (this.engineIdentifier() == OcrImplementationIdentifier.TESSERACT) {
                mutableParameters.contrastImageWidth = newSideLength
            } else {
                // only define contrastImageWidth if needed
                mutableParameters.contrastImageWidth = if (parameters.contrastImageWidth > 0) newSideLength else 0
            }

            val result = internalOcrWithParameters(mutableParameters, imageMode.contrastMode)

            // no result? try next configuration
            if (result == null) { continue }

            if (result.length <= 0) {continue}

            foundFirstResult = true
            // Counts non-empty readings, including the initial one when there was one.
            ocrResultCount++

            if (this.engineIdentifier() == OcrImplementationIdentifier.TESSERACT) {
                wordResultMap.addOcrResult(result)

                // for Tesseract, once enough results were collected, return the result whose words
                // reached the needed frequency
                if (ocrResultCount >= desiredOccurences + 1) {
                    val tesseractResult = wordResultMap.getResultWithMinFrequencyPerWord(desiredOccurences)

                    if (tesseractResult.length > 0) { 
                        return if (allowEarlyCancelationWithoutNeedingEqualResult == true) { listOf(tesseractResult) } else { countedResultSet.allValues() }
                    }
                }
            } else {
                countedResultSet.addValue(result)

                // The count includes the reading just added. Example with desiredOccurences 2: an
                // initial "AB" followed by another "AB" gives a count of 2 and returns at once.
                val currentDesiredCountForResult = countedResultSet.countOfValue(result)

                if (currentDesiredCountForResult >= desiredOccurences) {
                    return if (allowEarlyCancelationWithoutNeedingEqualResult == true) { listOf(result) } else { countedResultSet.allValues() }
                } else if (currentDesiredCountForResult > mostFrequentResultCount) {
                    mostFrequentResult = result
                    mostFrequentResultCount = currentDesiredCountForResult
                }
            }
        }

        // When no reading reached the needed count, single-result mode falls back to the likeliest
        // or most frequent reading. It does so only when an equal-result check is not mandatory,
        // and returns null otherwise.
        if (allowEarlyCancelationWithoutNeedingEqualResult == true) {
            if (this.engineIdentifier() == OcrImplementationIdentifier.TESSERACT) {
                val likeliestResult = wordResultMap.getLikeliestResult()
                return if (likeliestResult.length > 0 && !parameters.equalResultCheckIsMandatoryForValue) listOf(likeliestResult) else null
            } else {
                return if (foundFirstResult && mostFrequentResult != null && mostFrequentResult.length > 0 && !parameters.equalResultCheckIsMandatoryForValue) listOf(mostFrequentResult!!) else null
            }
        } else {
            if (this.engineIdentifier() == OcrImplementationIdentifier.TESSERACT) {
                return wordResultMap.allValues()
            } else {
                // In list mode, every distinct reading collected so far is returned, or null if
                // there was none.
                return if (countedResultSet.count() > 0) { countedResultSet.allValues() } else { null }
            }
        }
    }

    fun ocrWithParameters(parameters: OcrParameters): String? {
        if (parameters.region.forcedImageForOcr == null) {
            // With true, each list returned by the private overload holds at most one reading, so
            // first() is that reading.
            val results = this.ocrWithParameters(parameters, true)

            if (results != null && results.size > 0) {
                return results.first()
            }
        } else {
            return this.internalOcrWithParametersAndCustomFilter(parameters)
        }

        return null
    }

    /**
     * With a minimum of 0 or less, the whole line is returned trimmed. Otherwise only words whose
     * box height reaches the minimum are joined with single spaces. If every word is too small,
     * the result is "", and detectListTextForImage skips that line.
     */
    private fun filterWordsInTextLine(line: TextLine, minWordHeight: Int) : String {
        if (minWordHeight <= 0) {
            // trim whitespaces from begin and end
            return line.text.trim()
        }

        var filteredString = ""

        for (word in line.words) {
            if (word.boundingBox.height >= minWordHeight) {
                if (filteredString.length > 0) { filteredString += " " }
                filteredString += word.text
            }
        }

        return filteredString
    }

    /**
     * Walks the sorted lines as a small state machine. Before a start is found, lines are
     * collected unless a start is required. A start label discards what was collected, and its own
     * line is dropped. A first-line keyword keeps its line and counts as the start. After the
     * start, lines are appended until an end label stops the walk. The result is the collected
     * text, or null when nothing was found or a required end label never appeared.
     */
    private fun detectListTextForImage(image: Bitmap, uppercaseValues: Boolean, multilineAllowed: Boolean,
                                       minLineHeight: Int = 0, minWordHeight: Int = 0, allowedStartLabels: List<String>,
                                       allowedEndLabels: List<String>,
                                       allowedFirstLineKeywords: List<String>,
                                       startLabelOrFirstLineKeyRequired: Boolean = false,
                                       endLabelRequired: Boolean = false,
                                       configuration: OcrConfiguration? = null): String? {

        // obviously we wont find anything if start label or end labels are not provided
        // but need to be present
        if (startLabelOrFirstLineKeyRequired == true && allowedStartLabels.size <= 0 && allowedFirstLineKeywords.size <= 0) {
            // With a required start but neither start labels nor first-line keywords, no line
            // could ever start a value, so this returns null before running the engine.
            return null
        }
        if (endLabelRequired == true && allowedEndLabels.size <= 0) {
            return null
        }

        val ocrResult = performOcrOnImage(image, configuration)

        if (ocrResult.size <= 0) { return null }

        // Sorting puts label lines before the value lines below them, which the start and end
        // logic depends on.
        val sortedResult = if (ocrResult.size > 1) sortedOcrResultsForBlocks(ocrResult) else ocrResult
        var foundOption: String? = null
        var finished = false

        /// if we found our start label or not
        var foundStart = false

        for (block in sortedResult) {

            if (finished == true) { break }

            for (line in block.lines) {
                val lineString = filterWordsInTextLine(line, minWordHeight)

                if (lineString.length <= 0) {
                    continue
                }

                // Labels and keywords are matched against the uppercased line, so they must be
                // given in the form the uppercasing produces.
                val currentLine = if (uppercaseValues) this.documentOcrUppercaseForString(lineString) else lineString
                val newlineSeparator = if (multilineAllowed) "\n" else " "

                // In this branch the end label is checked before the height filter, so a line that
                // is too short can still end the walk.
                if (foundStart == true) { // we already found the label, now find the value

                    // if we find the end label, we stop searching
                    var foundEnd = false

                    for (endLabel in allowedEndLabels) {
                        if (currentLine.contains(endLabel)) {
                            foundEnd = true
                            break
                        }
                    }

                    if (foundEnd == true) {
                        finished = true
                        break  // we will not use this or any other line anymore
                    }

                    // skip lines below the minimum line height
                    if (minLineHeight >= 1 && line.boundingBox.height < minLineHeight.toDouble()) { continue }

                    // we found an actual value
                    if (foundOption == null) {
                        foundOption = currentLine
                    } else {
                        foundOption += newlineSeparator + currentLine
                    }
                } else { // not yet the label

                    // check if we found a start or end label
                    var foundStartItem = false
                    var foundEndItem = false

                    // searching for the start now
                    for (startLabel in allowedStartLabels) {
                        if (currentLine.contains(startLabel)) {
                            foundStart = true
                            foundStartItem = true
                            break
                        }
                    }

                    // if we have recognized the currentItem as start, we need to reset the current
                    // option (since we could have read previous values)
                    if (foundStartItem) {
                        // Example: without a required start, the lines "X" and "Y" above the label
                        // "NAME" are dropped, and only lines after "NAME" are kept.
                        foundOption = null
                    }

                    // search for an end label (because we could have not recognized the start, but an end)
                    for (endLabel in allowedEndLabels) {
                        // An end label seen before any start also finishes the walk. If one line
                        // holds both a start and an end label, the reset above leaves foundOption
                        // null, so the result is null.
                        if (currentLine.contains(endLabel)) {
                            foundEndItem = true
                            break
                        }
                    }

                    // if we have recognized the currentItem as end, we can immediately finish
                    if (foundEndItem) {
                        finished = true
                        break
                    }

                    // the start line itself is not stored, go to next iteration
                    if (foundStartItem) { continue }

                    // insufficient lineheight? skip line
                    if (minLineHeight >= 1 && line.boundingBox.height < minLineHeight.toDouble()) { continue }

                    // see if this line contains one of the first line keywords, if so this can be
                    // interpreted as implicit start label
                    var isFirstLine = false
                    for (firstLineKey in allowedFirstLineKeywords) {
                        if (currentLine.contains(firstLineKey)) {
                            isFirstLine = true
                            break
                         }
                    }

                    if (isFirstLine == true) {
                        // Unlike a start label line, the keyword line itself becomes the first
                        // value line, and it replaces anything collected before it.
                        foundOption = currentLine
                        foundStart = true
                        continue
                    }
                    
                    if (startLabelOrFirstLineKeyRequired == false) { // If there is no requirement for a start label or first line key, we take it as a valid result
                        if (foundOption == null) {
                            foundOption = currentLine
                        } else {
                            foundOption += newlineSeparator + currentLine
                        }
                    }
                }
            }

            if (finished == true) { break }
        }

        // Once the walk has finished, or when no end label is required, the collected text is
        // returned. It is null if no line was kept.
        if (finished == true || !endLabelRequired) {
            return foundOption
        }

        // No end label after value label means invalid format
        return null
    }

    /**
     * Repair happens only when both a delegate and a field name exist. Otherwise the OCR text is
     * returned unchanged.
     */
    private fun repairOcrResult(ocrResult: String, fieldName: FieldName?, info: OcrContextInfo?) : String? {
        return if (delegate != null && fieldName != null) {
            delegate!!.repairStringResult(ocrResult, fieldName, info)
        } else {
            ocrResult
        }
    }

    /**
     * Both label matching and the stored values in detectListTextForImage use this form of the
     * line.
     */
    private fun documentOcrUppercaseForString(input: String) : String {
        return if (delegate != null) {
            delegate!!.documentUppercaseForString(input)
        } else {
            input.uppercase()
        }
    }
}
