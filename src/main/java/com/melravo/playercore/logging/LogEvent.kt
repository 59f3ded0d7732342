package com.melravo.playercore.logging

data class LogEvent(val name: String, val data: Map<String, String> = emptyMap())
