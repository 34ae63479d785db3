package sf

/** The older screens' navigator: keeps the number of the screen last shown. */
class AppNavigator private constructor() {

    var lastScreen: Int = 0
        private set

    fun onScreenShown(screen: Int) {
        lastScreen = screen
    }

    companion object {
        val instance = AppNavigator()
    }
}
