/*
 * An AppCompatTextView subclass with no added behaviour, built through the layout-inflation
 * constructor.
 */
package com.allatia.chain.chap.common.other

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ServiceTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs)
