package com.elletra.mod_vip.bean

import java.io.Serializable

/** One VIP price offer from V1.Vip.PriceList. */
class VipPriceBean(var id: Int = 0, var title: String = "", var money: String = "") : Serializable
