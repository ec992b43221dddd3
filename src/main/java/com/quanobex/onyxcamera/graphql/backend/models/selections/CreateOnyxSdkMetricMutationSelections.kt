/*
 * Describes, as a static tree, the response shape requested by the create mutation: one root field
 * taking two variable-bound arguments, with 47 leaf fields beneath it. The private field list is
 * built first and then attached to the root field, which is the only public member. Apollo walks
 * this tree when it needs the selection structure at run time instead of the generated response
 * parsers, for example when normalizing a response into its cache, so each name here has to match
 * the key the server uses in the response for that walk to find the value.
 */
package com.quanobex.onyxcamera.graphql.backend.models.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.quanobex.onyxcamera.graphql.backend.models.type.AWSDateTime
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraCalibration
import com.quanobex.onyxcamera.graphql.backend.models.type.CameraHardwareLevel
import com.quanobex.onyxcamera.graphql.backend.models.type.GraphQLFloat
import com.quanobex.onyxcamera.graphql.backend.models.type.GraphQLID
import com.quanobex.onyxcamera.graphql.backend.models.type.GraphQLInt
import com.quanobex.onyxcamera.graphql.backend.models.type.GraphQLString
import com.quanobex.onyxcamera.graphql.backend.models.type.ManualSensor
import com.quanobex.onyxcamera.graphql.backend.models.type.OS
import com.quanobex.onyxcamera.graphql.backend.models.type.OnyxSdkMetric
import com.quanobex.onyxcamera.graphql.backend.models.type.RawImageCapable

/**
 * Holds no state beyond two read-only lists created once, when the object is first accessed;
 * nothing here changes them afterwards, so every caller shares the same instances.
 */
public object CreateOnyxSdkMetricMutationSelections {
  /**
   * Lists the 47 fields selected on the created record, none with sub-selections. Only id,
   * createdAt and updatedAt carry notNull(), so those three are typed as non-nullable and the
   * other 44 as nullable. This val must stay declared above root: Kotlin runs object initializers
   * top to bottom, and root reads this value while it is being built, so moving this val below
   * root would hand the builder an uninitialized reference.
   */
  private val createOnyxSdkMetric = listOf<CompiledSelection>(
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
   * The single root selection is the createOnyxSdkMetric field, whose type has no notNull() and so
   * may come back null. Its condition and input arguments are not literal values but
   * CompiledVariable references, resolved by name against the operation's variables when the field
   * is evaluated; renaming a variable in the operation without changing these strings would leave
   * the argument unresolved. The nested field list above is attached with selections() before
   * build() seals the field.
   */
  public val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createOnyxSdkMetric",
      type = OnyxSdkMetric.type
    ).arguments(listOf(
      CompiledArgument(
        name = "condition",
        value = CompiledVariable("condition")
      ),
      CompiledArgument(
        name = "input",
        value = CompiledVariable("input")
      )
    )).selections(createOnyxSdkMetric).build()
  )
}
