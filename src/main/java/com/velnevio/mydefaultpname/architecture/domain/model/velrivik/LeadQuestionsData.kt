package com.velnevio.mydefaultpname.architecture.domain.model.velrivik

import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question
import com.velnevio.mydefaultpname.config.ConfigInfo

/** What the lead questions screen shows: the lead, the event's questions and the event config. */
class LeadQuestionsData(val lead: Lead, val questions: List<Question>, val config: ConfigInfo)
