/*
 * Wraps a PersonalInfoBean under the profile field.
 */
package com.norsanor.commonmodule.bean

import com.lanrotro.basicmodule.entity.PersonalInfoBean

class UserProfileBean(val profile: PersonalInfoBean)
