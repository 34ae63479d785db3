package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details
