/*
 * Lists the graphic selector strings and sorts them into GraphicType categories, with a reflection
 * helper that turns a resource name into its integer id.
 */
package com.jaldavik.rueckblick.control.util

import java.lang.reflect.Field

enum class GraphicSelector (val selector: String) {
    // Fun fact graphics
    BUNGEE("bungee"),
    CAMPER("camper"),
    DUMBBELL("dumbbell"),
    SPORTSCAR("sportscar"),
    WHIRLPOOL("whirlpool"),
    SUNGLASSES("sunglasses"),
    BEACHCHAIR("beachchair"),
    ICECREAM("icecream"),
    MOWER("mower"),
    MULLEDWINE("mulledwine"),
    WATCH("watch"),
    CHRISTMASTREE("christmastree"),
    // Special graphics
    NOTGROSCHEN("notgroschen"),
    AVERAGE_EXPENSE_CHART("average_expense_chart"),
    COMPASS("compass"),
    // Animal mascots
    BEAR("bear"),
    BEAVER("beaver"),
    CHAMELEON("chameleon"),
    GAZELLE("gazelle"),
    GROUNDHOG("groundhog"),
    HAMSTER("hamster"),
    HEDGEHOG("hedgehog"),
    HYENA("hyena"),
    KOALA("koala"),
    OTTER("otter"),
    OWL("owl"),
    PARROT("parrot"),
    PEACOCK("peacock"),
    RACCOON("raccoon"),
    SLOTH("sloth"),
    SNAIL("snail"),
    SPARROW("sparrow"),
    SPHYNX_CAT("sphynx_cat"),
    SQUIRREL("squirrel"),
    SWALLOW("swallow"),
    UNICORN("unicorn"),
    WEASEL("weasel");

    companion object {
        /**
         * Matches the selector exactly and case-sensitively against the entries' strings, so "owl"
         * gives MASCOT while "Owl", an empty string or any unlisted name gives NO_GRAPHIC.
         */
        fun getGraphicType(selector: String): GraphicType {
            return when(selector) {
                // Special graphics
                NOTGROSCHEN.selector -> GraphicType.FINANCE
                AVERAGE_EXPENSE_CHART.selector -> GraphicType.EXPENSE_CHART
                COMPASS.selector -> GraphicType.COMPASS
                // Animal mascots
                BEAR.selector, BEAVER.selector, CHAMELEON.selector, GAZELLE.selector, GROUNDHOG.selector, HAMSTER.selector, HEDGEHOG.selector, HYENA.selector, KOALA.selector, OTTER.selector, OWL.selector, PARROT.selector, PEACOCK.selector, RACCOON.selector, SLOTH.selector, SNAIL.selector, SPARROW.selector, SPHYNX_CAT.selector, SQUIRREL.selector, SWALLOW.selector, UNICORN.selector, WEASEL.selector -> GraphicType.MASCOT
                // Fun fact graphics
                BUNGEE.selector, CAMPER.selector, DUMBBELL.selector, SPORTSCAR.selector, WHIRLPOOL.selector, SUNGLASSES.selector, BEACHCHAIR.selector, ICECREAM.selector, MOWER.selector, MULLEDWINE.selector, WATCH.selector, CHRISTMASTREE.selector -> GraphicType.FUNFACT
                else -> GraphicType.NO_GRAPHIC
            }
        }


        /**
         * Finds the field named resName declared on class c and reads its int value; for a static
         * field the object passed to getInt is ignored, so handing over the Field itself works.
         */
        fun getResId(resName: String, c: Class<*>): Int {
            return try {
                val idField: Field = c.getDeclaredField(resName)
                idField.getInt(idField)
            } catch (e: Exception) {
                e.printStackTrace()
                -1
            }
        }
    }
}
