/*
 * Parcelable, sealed descriptions of corner-size changes that are applied on demand. Each variant
 * holds dimension resource ids. Given a Context, it turns them into absolute pixel sizes and
 * returns a copy of the passed ShapeAppearanceModel with only those corners replaced.
 */
package com.privovik.resources

import android.content.Context
import android.os.Parcelable
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import kotlinx.parcelize.Parcelize

/**
 * Describes a shape modification to work with view shapes.
 * View shapes do not use [android.graphics.drawable.shapes.Shape] and
 * this is a helper class to work with them.
 */
sealed class Shape(): Parcelable {

	/**
	 * The Builder copies the old model, so corner treatments and any corners a variant does not
	 * set carry over unchanged.
	 */
	abstract fun resolve(context: Context, oldModel: ShapeAppearanceModel): ShapeAppearanceModel

	@Parcelize
	data class AllCorners(val sizeResId: Int): Shape() {
		override fun resolve(context: Context, oldModel: ShapeAppearanceModel): ShapeAppearanceModel {
			return ShapeAppearanceModel.Builder(oldModel)
				.setAllCornerSizes(AbsoluteCornerSize(context.resources.getDimension(sizeResId)))
				.build()
		}
	}

	@Parcelize
	data class TopBottomCorners(val topSizeResId: Int, val bottomSizeResId: Int): Shape() {
		override fun resolve(context: Context, oldModel: ShapeAppearanceModel): ShapeAppearanceModel {
			// getDimension scales by the resource unit, e.g. 8dp at density 2.0 gives 16f; the top
			// size is used for both top corners.
			val topSize = AbsoluteCornerSize(context.resources.getDimension(topSizeResId))
			val bottomSize = AbsoluteCornerSize(context.resources.getDimension(bottomSizeResId))
			return ShapeAppearanceModel.Builder(oldModel)
				.setTopRightCornerSize(topSize)
				.setTopLeftCornerSize(topSize)
				.setBottomRightCornerSize(bottomSize)
				.setBottomLeftCornerSize(bottomSize)
				.build()
		}
	}


}
