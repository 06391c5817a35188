/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.elletra.mod_main.module.main.vm

import com.lanrotro.basicmodule.base.mvvm.BaseViewModel

class GameLibViewModel : BaseViewModel()
