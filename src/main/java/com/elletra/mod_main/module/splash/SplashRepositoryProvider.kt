/*
 * Singleton function object whose every call returns MineRepository.getInstance().
 */
package com.elletra.mod_main.module.splash

import com.elletra.mod_main.http.mine.MineRepository

object SplashRepositoryProvider : () -> MineRepository {
    override fun invoke(): MineRepository {
        return MineRepository.getInstance()
    }
}
