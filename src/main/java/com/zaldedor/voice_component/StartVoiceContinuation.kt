package com.zaldedor.voice_component
