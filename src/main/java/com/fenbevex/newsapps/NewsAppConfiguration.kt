package com.fenbevex.newsapps

import com.fenbevex.newsapps.model.configuration.Configuration

/**
 * The app-wide configuration, set once at start by NewsApplication.
 */
object NewsAppConfiguration {
    private var configuration: Configuration? = null

    fun getConfiguration(): Configuration? = configuration

    fun setConfiguration(configuration: Configuration) {
        this.configuration = configuration
    }
}
