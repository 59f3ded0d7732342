package com.selrofen.app.ui
