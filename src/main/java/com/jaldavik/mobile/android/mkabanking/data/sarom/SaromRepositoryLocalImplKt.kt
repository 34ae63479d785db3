package com.jaldavik.mobile.android.mkabanking.data.sarom
