package com.norrinor.news

/**
 * The news screen's module: it provides nothing of its own, the NorrinorAPI comes from CommonComponent.
 */
class NewsModule
