/*
 * Shows an "about" page for the running app, with its label, version name and launcher icon read
 * from the package manager, under a top bar and above three tappable rows. "检查更新" calls the
 * caller's update callback directly. The two agreement rows ask MineInfoViewModel for a title and
 * URL by index 0 or 1 and pass both to onNavigateToWebView. An ICP filing number is fetched when
 * the screen enters composition, and a footer shows it only while the collected value is
 * non-blank; the system back gesture and the top-bar arrow both call onBack.
 */
package com.zq.zqbao.feature.caipumine

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppFonts

/**
 * Shared palette: TitleText and SecondaryText are reused by the identity block, the menu rows and
 * the footer, so changing them restyles all three.
 */
private val PageBackground = Color(0xFFFCFCFC)
private val TitleText = Color(0xFF131C35)
private val SecondaryText = Color(0xFF7D8494)

@Composable
fun AboutUsScreen(
    onBack: () -> Unit,
    onCheckUpdate: () -> Unit,
    onNavigateToWebView: (String, String) -> Unit,
    viewModel: MineInfoViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Keyed on context, so the package lookups and the bitmap rendering run once per context
    // rather than on every recomposition; a new context recomputes the whole block.
    val appInfo = remember(context) {
        val applicationContext = context.applicationContext
        val packageManager = applicationContext.packageManager
        val packageName = applicationContext.packageName
        val applicationInfo = applicationContext.applicationInfo
        // runCatching turns any thrown lookup error into null, and orEmpty plus ifBlank make a
        // null, empty or blank label fall back to the package name, so appName is never blank.
        val appName = runCatching {
            packageManager.getApplicationLabel(applicationInfo).toString()
        }.getOrNull().orEmpty().ifBlank { packageName }
        // versionName can be null from PackageInfo; both null and a failed lookup become "", which
        // AppIdentityBlock renders as "V--".
        val versionName = runCatching {
            // From API 33 the PackageInfoFlags overload is used because the int-flag overload is
            // deprecated there, which is why the older branch suppresses the warning; flags 0
            // request no extra package data.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(0)
                ).versionName
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName, 0).versionName
            }
        }.getOrNull().orEmpty()
        // Render the launcher icon into a fixed 192x192 bitmap
        val icon = runCatching {
            val drawable = packageManager.getApplicationIcon(applicationInfo)
            val bitmap = Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // A Drawable's bounds start empty, so without this it would draw nothing; stretching
            // them to the canvas scales any intrinsic size to 192x192, and any failure leaves icon
            // null so the letter placeholder is shown.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap.asImageBitmap()
        }.getOrNull()
        AboutAppInfo(name = appName, versionName = versionName, icon = icon)
    }
    // The no-argument collectAsState reads a StateFlow, so the footer recomposes whenever
    // icpNumber emits, starting from its current value.
    val icpNumber by viewModel.icpNumber.collectAsState()

    BackHandler(onBack = onBack)
    // Keyed on Unit, the fetch runs once each time the screen enters composition, not on
    // recomposition; leaving and returning fetches again.
    LaunchedEffect(Unit) {
        viewModel.fetchIcpNumber()
    }

    // The outer Box lets the footer align to the bottom independently of the top-to-bottom Column,
    // which it overlaps.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(PageBackground), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AboutTopBar(onBack = onBack)
            Spacer(Modifier.height(54.dp))
            AppIdentityBlock(
                appName = appInfo.name,
                versionName = appInfo.versionName,
                icon = appInfo.icon
            )
            Spacer(Modifier.height(74.dp))
            AboutMenuRow(title = "检查更新", onClick = onCheckUpdate)
            // Title and URL are read from the view model at tap time, not at composition, and
            // index 0 here and 1 below select which agreement the view model returns.
            AboutMenuRow(
                title = "隐私政策",
                onClick = {
                    onNavigateToWebView(
                        viewModel.getAgreementTitle(0),
                        viewModel.getAgreementUrl(0)
                    )
                }
            )
            AboutMenuRow(
                title = "用户协议",
                onClick = {
                    onNavigateToWebView(
                        viewModel.getAgreementTitle(1),
                        viewModel.getAgreementUrl(1)
                    )
                }
            )
        }

        // With a blank number nothing is drawn; navigationBarsPadding keeps the text above the
        // system navigation bar before the extra 22dp gap.
        if (icpNumber.isNotBlank()) {
            Text(
                text = "APP备案号： $icpNumber",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(bottom = 22.dp),
                fontFamily = AppFonts.fontFamily,
                style = TextStyle(
                    color = SecondaryText,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.fontFamily,
                    lineHeight = 22.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

@Composable
private fun AboutTopBar(onBack: () -> Unit) {
    // The bar's 60dp height is measured below the status-bar inset that statusBarsPadding adds
    // first.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(60.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // With indication set to null this source only satisfies clickable, so taps give no
        // ripple.
        val backSource = remember { MutableInteractionSource() }
        // A 44dp tap target wraps the 30dp arrow, inset 28dp from the start edge.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 28.dp)
                .size(44.dp)
                .clickable(
                    indication = null,
                    interactionSource = backSource,
                    onClick = onBack
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回",
                modifier = Modifier.size(30.dp),
                tint = Color(0xFF24304A)
            )
        }
        // Centred on the whole bar rather than placed after the back button, so the title stays
        // centred regardless of the button's width; fontFamily null uses the default font, unlike
        // the AppFonts text elsewhere.
        Text(
            text = "关于我们",
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(
                color = TitleText,
                fontSize = 21.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = null,
                lineHeight = 29.sp,
                textAlign = TextAlign.Center
            )
        )
    }
}

@Composable
private fun AppIdentityBlock(appName: String, versionName: String, icon: ImageBitmap?) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Without an icon, a 96dp grey square shows the first character of the name, e.g. "Foo"
        // gives "F", keeping the layout the same height either way.
        if (icon != null) {
            Image(
                bitmap = icon,
                contentDescription = appName,
                modifier = Modifier
                    .size(96.dp)
                    .clip(RoundedCornerShape(0.dp)),
                contentScale = ContentScale.Fit
            )
        } else {
            Box(
                modifier = Modifier
                    .size(96.dp)
                    .background(Color(0xFFF1F3F7)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = appName.firstOrNull()?.toString().orEmpty(),
                    style = TextStyle(
                        color = TitleText,
                        fontSize = 34.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }

        Spacer(Modifier.height(28.dp))

        Text(
            text = appName,
            fontFamily = AppFonts.fontFamily,
            style = TextStyle(
                color = TitleText,
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.fontFamily,
                lineHeight = 28.sp,
                textAlign = TextAlign.Center
            )
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = if (versionName.isBlank()) "V--" else "V$versionName",
            fontFamily = AppFonts.fontFamily,
            style = TextStyle(
                color = SecondaryText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.fontFamily,
                lineHeight = 25.sp,
                textAlign = TextAlign.Center
            )
        )
    }
}

@Composable
internal fun AboutMenuRow(title: String, onClick: () -> Unit) {
    val rowSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable(indication = null, interactionSource = rowSource, onClick = onClick)
            .padding(horizontal = 38.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterStart),
            fontFamily = AppFonts.fontFamily,
            style = TextStyle(
                color = TitleText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.fontFamily,
                lineHeight = 25.sp
            )
        )
        // The chevron is pinned to the end edge inside the same padding, so long titles can run
        // under it; it is only decoration and the Box handles the tap.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = "进入",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(28.dp),
            tint = Color(0xFF8A90A0)
        )
    }
}
