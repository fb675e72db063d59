package com.privovik.common.data.service

import android.os.Parcel
import android.os.Parcelable
import com.privovik.common.Money
import java.time.Duration
import java.util.Currency

public data class Service(
  val id: String,
  val name: String,
  val cost: Money,
  val duration: Duration,
  val description: String?,
  val order: Int,
  val taxes: List<Tax>,
  val category: Category?,
  val isShopService: Boolean,
  val isEnabled: Boolean,
  val isKioskMode: Boolean,
  val isPrepaidOnly: Boolean,
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(name)
    parcel.writeSerializable(cost)
    parcel.writeSerializable(duration)
    parcel.writeString(description)
    parcel.writeInt(order)
    // The count is written first so createFromParcel knows how many Tax records to read; with no
    // taxes it writes 0 and nothing follows.
    parcel.writeInt(taxes.size)
    taxes.forEach { it.writeToParcel(parcel, flags) }
    // 0 means no Category follows; 1 means its two strings follow, which Category.CREATOR reads
    // back.
    if (category == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      category.writeToParcel(parcel, flags)
    }
    // Booleans are stored as ints and read back as true for any nonzero value.
    parcel.writeInt(if (isShopService) 1 else 0)
    parcel.writeInt(if (isEnabled) 1 else 0)
    parcel.writeInt(if (isKioskMode) 1 else 0)
    parcel.writeInt(if (isPrepaidOnly) 1 else 0)
  }

  public companion object {
    @JvmField public val CREATOR: Parcelable.Creator<Service> = object : Parcelable.Creator<Service> {
      override fun createFromParcel(parcel: Parcel): Service {
        val id: String = parcel.readString()!!
        val name: String = parcel.readString()!!
        val cost: Money = parcel.readSerializable() as Money
        val duration: Duration = parcel.readSerializable() as Duration
        val description: String? = parcel.readString()
        val order: Int = parcel.readInt()
        val taxCount: Int = parcel.readInt()
        val taxes = ArrayList<Tax>(taxCount)
        repeat(taxCount) { taxes.add(Tax.CREATOR.createFromParcel(parcel)) }
        val category: Category? = if (parcel.readInt() == 0) null else
            Category.CREATOR.createFromParcel(parcel)
        val isShopService: Boolean = parcel.readInt() != 0
        val isEnabled: Boolean = parcel.readInt() != 0
        val isKioskMode: Boolean = parcel.readInt() != 0
        val isPrepaidOnly: Boolean = parcel.readInt() != 0
        return Service(id = id, name = name, cost = cost, duration = duration,
            description = description, order = order, taxes = taxes, category = category,
            isShopService = isShopService, isEnabled = isEnabled, isKioskMode = isKioskMode,
            isPrepaidOnly = isPrepaidOnly)
      }

      override fun newArray(size: Int): Array<Service?> = arrayOfNulls(size)
    }
  }
}

fun ServiceDto.toDomain(currency: Currency): Service {
  return Service(
    id = id,
    name = name,
    cost = Money(currency, cost),
    duration = Duration.ofMinutes(duration.toLong()),
    description = description,
    taxes = taxes?.map { it.toDomain() } ?: emptyList(),
    category = categories?.firstOrNull()?.toDomain(),
    order = barberService?.order ?: order ?: 0,
    isShopService = isShopService ?: false,
    isEnabled = isEnabled ?: false,
    isKioskMode = isKioskMode ?: false,
    isPrepaidOnly = isPrepaidOnly ?: false
  )
}

fun Service.toUpdateOrderDto(): UpdateServiceOrderDto {
  return UpdateServiceOrderDto(
    id = id,
    order = order
  )
}
