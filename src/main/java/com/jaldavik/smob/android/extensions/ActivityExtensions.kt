package com.jaldavik.smob.android.extensions

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Puts the navigation graph [navGraphId] into the container [containerId]: its nav host fragment
 * is the one the layout holds there, or a new one added to it. The graph starts at
 * [startDestinationId] when one is given, and gets the intent's extras as its start arguments.
 */
fun FragmentActivity.setupNavGraph(containerId: Int, navGraphId: Int, startDestinationId: Int? = null): NavController {
    val navHost = supportFragmentManager.findFragmentById(containerId) as? NavHostFragment
        ?: NavHostFragment().also {
            supportFragmentManager.beginTransaction()
                .replace(containerId, it)
                .setPrimaryNavigationFragment(it)
                .commitNow()
        }
    val navController = navHost.navController
    val graph = navController.navInflater.inflate(navGraphId)
    startDestinationId?.let { graph.setStartDestination(it) }
    navController.setGraph(graph, intent.extras)
    return navController
}
