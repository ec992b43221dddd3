/*
 * Describes, as Apollo compiled selections, the response tree of the listOnyxSdkMetrics query. The
 * tree has a root connection field with filter, limit and nextToken arguments, and beside each
 * other under it an items list of metric records and a nextToken string. The lists are built
 * bottom-up: first the 47 leaf fields of one record, then the connection's two children, then the
 * root that wraps them. Each level is handed to the level above through selections(), so root
 * alone carries the full tree, which is built once when the object is first accessed.
 */
package com.quanobex.onyxcamera.graphql.backend.models.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.quanobex.onyxcamera.graphql.backend.models.type.AWSDateTime
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraCalibration
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraHardwareLevel
import com.quanobex.onyxcamera.graphql.backend.models.type.GraphQLFloat
import com.quanobex.onyxcamera.graphql.backend.models.type.GraphQLID
import com.quanobex.onyxcamera.graphql.backend.models.type.GraphQLInt
import com.quanobex.onyxcamera.graphql.backend.models.type.GraphQLString
import com.quanobex.onyxcamera.graphql.backend.models.type.ManualSensor
import com.quanobex.onyxcamera.graphql.backend.models.type.ModelOnyxSdkMetricConnection
import com.quanobex.onyxcamera.graphql.backend.models.type.OS
import com.quanobex.onyxcamera.graphql.backend.models.type.OnyxSdkMetric
import com.quanobex.onyxcamera.graphql.backend.models.type.RawImageCapable

/**
 * The three properties are initialized top to bottom, and each one reads the one declared before
 * it. Moving root above listOnyxSdkMetrics, or listOnyxSdkMetrics above items, would make the
 * outer list capture a null child list when the object is created.
 */
internal object ListOnyxSdkMetricsQuerySelections {
  /**
   * Per-record leaf fields, with the same 47 names, types and order as the single-record query's
   * selections. The two are separate lists, so a metric field meant to appear in both queries has
   * to be added to each. Here too, only id, createdAt and updatedAt carry notNull, and the
   * remaining 44 may be null in any record.
   */
  private val items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "deviceUDID",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "onyxLicense",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "onyxVersion",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "os",
      type = OS.type
    ).build(),
    CompiledField.Builder(
      name = "osSdkInt",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "make",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "model",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "country",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "cropFactor",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "firstNFIQ",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "secondNFIQ",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "thirdNFIQ",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "fourthNFIQ",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "cameraCalibration",
      type = CameraCalibration.type
    ).build(),
    CompiledField.Builder(
      name = "cameraHardwareLevel",
      type = CameraHardwareLevel.type
    ).build(),
    CompiledField.Builder(
      name = "manualSensor",
      type = ManualSensor.type
    ).build(),
    CompiledField.Builder(
      name = "cropSizeHeight",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "cropSizeWidth",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "isCamera2",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "rawImageCapable",
      type = RawImageCapable.type
    ).build(),
    CompiledField.Builder(
      name = "lensDistMin",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "lensDistActual",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "lensDistortion",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lensFocalLengths",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "lensIntrinsicCalibration",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "metricSourceClass",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "previewFrameLatency",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "stillImageWidth",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "stillImageHeight",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "yuvImageWidth",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "yuvImageHeight",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "streamConfigurations",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "innovatricsMatchScore1",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "innovatricsMatchScore2",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "innovatricsMatchScore3",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "innovatricsMatchScore4",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "matcherNETMatchScore1",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "matcherNETMatchScore2",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "matcherNETMatchScore3",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "matcherNETMatchScore4",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "sourceAFISMatchScore1",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "sourceAFISMatchScore2",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "sourceAFISMatchScore3",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "sourceAFISMatchScore4",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = AWSDateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = AWSDateTime.type.notNull()
    ).build()
  )

  /**
   * Children of the connection object. items is typed list().notNull(): the list itself must
   * always be present, though it may be empty, while each element is nullable, so a page can hold
   * null entries among records. nextToken is nullable and has no sub-selections. Because the root
   * field's nextToken argument shares its name, the string read here can be passed back as the
   * nextToken variable to request the following page.
   */
  private val listOnyxSdkMetrics: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type = OnyxSdkMetric.type.list().notNull()
    ).selections(items)
      .build(),
    CompiledField.Builder(
      name = "nextToken",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Root of the operation. All three arguments are CompiledVariable values, resolved by name from
   * the variables given at execution, so filter, limit and nextToken must keep these exact names
   * in the operation's variable set. A variable left unset is simply absent from the call rather
   * than fixed here. The connection type is nullable, so the whole result may be null at this
   * level. Otherwise its fields are read through listOnyxSdkMetrics, which in turn nests the
   * per-record items selections.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "listOnyxSdkMetrics",
      type = ModelOnyxSdkMetricConnection.type
    ).arguments(listOf(
      CompiledArgument(
        name = "filter",
        value = CompiledVariable("filter")
      ),
      CompiledArgument(
        name = "limit",
        value = CompiledVariable("limit")
      ),
      CompiledArgument(
        name = "nextToken",
        value = CompiledVariable("nextToken")
      )
    ))
      .selections(listOnyxSdkMetrics)
      .build()
  )
}
