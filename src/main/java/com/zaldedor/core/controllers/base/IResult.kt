/*
 * Empty marker interface for result types; it declares no members.
 */
package com.zaldedor.core.controllers.base

interface IResult
