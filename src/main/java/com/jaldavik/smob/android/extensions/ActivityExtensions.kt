package com.jaldavik.smob.android.extensions

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Gives the activity's nav host [fragmentHostId] the graph [navGraphId], starting at
 * [startDestId] when one is given (else at the graph's own start), and returns its controller.
 * A container that holds no nav host yet gets one.
 */
fun FragmentActivity.setupNavGraph(
    fragmentHostId: Int,
    navGraphId: Int,
    startDestId: Int? = null,
    startArgs: Bundle? = null,
): NavController {
    val host = supportFragmentManager.findFragmentById(fragmentHostId) as? NavHostFragment
        ?: NavHostFragment().also {
            supportFragmentManager.beginTransaction().replace(fragmentHostId, it).setPrimaryNavigationFragment(it).commitNow()
        }
    val navController = host.navController
    val graph = navController.navInflater.inflate(navGraphId)
    startDestId?.let { graph.setStartDestination(it) }
    navController.setGraph(graph, startArgs)
    return navController
}
