package com.norrinor.core.bus

/**
 * Event bus of the core library. No caller sends or listens yet.
 */
class RxBus
