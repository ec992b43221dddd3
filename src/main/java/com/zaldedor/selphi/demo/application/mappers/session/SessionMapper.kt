/*
 * Copies username, face and voice into a SessionDto by position, so their order must match its
 * constructor.
 */
package com.zaldedor.selphi.demo.application.mappers.session

import com.zaldedor.selphi.demo.application.dto.session.SessionDto
import com.zaldedor.selphi.demo.domain.entities.session.Session

fun Session.toDto(): SessionDto = SessionDto(
    this.username, this.face, this.voice
)
