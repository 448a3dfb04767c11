/*
 * Composables for section headings. A two-column recommended header shows a title, promo text and
 * an icon. A section header shows either a placeholder box or a title, followed by a divider, and
 * uses the padded title text defined last.
 */
@file:JvmName("SectionComponentsKt")

package casino.ui2

import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.evvaria.meridianbet.common.R
import components.SectionPlaceholder
import section.SectionUI
import ui.theme.AppTheme
import ui.theme.AppTypography

@Composable
fun RecommendedHeader(title: String, promo: String) {
    // Both columns take weight 1f, so each gets half the row width and SpaceBetween has no free
    // space to spread.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp)
        ) {
            Spacer(modifier = Modifier.height(5.dp))
            // Colors are hex strings parsed by android.graphics.Color into an ARGB int, then
            // wrapped as a Compose color on every composition.
            Text(
                text = title,
                color = ComposeColor(Color.parseColor("#FFA200")),
                fontSize = 24.sp
            )
            Text(
                text = promo,
                color = ComposeColor(Color.parseColor("#BDBDBD")),
                fontSize = 12.sp
            )
        }
        // This column has a fixed 105dp height, and the icon is aligned to its end (the right side
        // in left-to-right layouts).
        Column(
            modifier = Modifier
                .weight(1f)
                .height(105.dp),
            horizontalAlignment = Alignment.End
        ) {
            Image(
                painter = painterResource(R.drawable.casino_recommended_icon),
                contentDescription = ""
            )
        }
    }
}

@Composable
fun SectionHeader(
    section: SectionUI,
    header: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 10.dp)
            .background(AppTheme.colors.background)
    ) {
        // Placeholder section: show a loading box instead of the title
        if (section.id == -999999999) {
            // The placeholder is 120 by 40 dp with 12dp start padding, the same start inset
            // SectionBox gives the title.
            SectionPlaceholder(
                dimenRes = R.dimen.section_name_height,
                modifier = Modifier
                    .width(120.dp)
                    .height(40.dp)
                    .padding(start = 12.dp)
            )
        } else {
            // Alignment.Start is Column's horizontal alignment for this child; SectionBox appends
            // its own padding after the caller's modifier.
            SectionBox(
                modifier = Modifier.align(Alignment.Start),
                title = header
            )
        }
        // Drawn in both branches, 7dp below the title or placeholder.
        Divider(
            modifier = Modifier.padding(top = 7.dp),
            color = AppTheme.colors.grey414042,
            thickness = 1.dp
        )
    }
}

@Composable
fun SectionBox(
    modifier: Modifier,
    title: String
) {
    // The caller's modifier comes first, so its settings apply before the 12dp start padding.
    Text(
        text = title,
        modifier = modifier
            .padding(start = 12.dp),
        style = AppTypography.titleMedium,
    )
}
