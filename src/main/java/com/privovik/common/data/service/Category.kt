package com.privovik.common.data.service

/**
 * This copies id and name unchanged, with no check on the values.
 */
public fun CategoryDto.toDomain(): Category = Category(id = id, name = name)
