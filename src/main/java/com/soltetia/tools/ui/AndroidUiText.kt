/*
 * Holds the app's localized interface text for a fixed set of locale codes. uiText returns a
 * complete AndroidUiText bundle for a locale code, and categoryLabel maps category keys to display
 * labels. categoryLabel reuses uiText for the "all" key, so both functions must stay in step on
 * which codes they know. LocaleNames lists the same ten codes with each language's name written in
 * its own script. Any code that uiText does not match gets the English bundle, while categoryLabel
 * returns the untranslated key instead, so unsupported locales mix English texts with raw category
 * keys.
 */
package com.soltetia.tools.ui

/**
 * Every field is a String and uiText builds each bundle by position, not by name. Reordering,
 * inserting or removing a field therefore moves texts into the wrong slots without any compiler
 * error, unless all ten constructor calls are updated in the same order. For example, swapping
 * privacy and terms here would silently swap those two labels in every language.
 */
internal data class AndroidUiText(
    val nativeBeta: String,
    val subtitle: String,
    val searchTools: String,
    val allTools: String,
    val shown: String,
    val installedTools: String,
    val noPinnedTools: String,
    val noPinnedToolsBody: String,
    val noMatchingTools: String,
    val noMatchingToolsBody: String,
    val newTools: String,
    val settings: String,
    val settingsBody: String,
    val language: String,
    val theme: String,
    val darkBeta: String,
    val storage: String,
    val localOnly: String,
    val adsPlaceholder: String,
    val adsBody: String,
    val aboutTitle: String,
    val aboutBody: String,
    val privacy: String,
    val terms: String,
    val addToHome: String,
    val removeFromHome: String,
    val copyPath: String,
    val share: String,
    val resetView: String,
    val empty: String,
    val result: String,
    val categoryAll: String,
)

/**
 * Keys are the codes that uiText and categoryLabel accept. "en" has no branch of its own in either
 * function. It reaches uiText's else bundle, and categoryLabel has no "en" map, so English
 * category labels come back as raw keys such as "file-tools". Adding a language needs matching
 * entries here, a uiText branch and a categoryLabel map.
 */
val LocaleNames = mapOf(
    "en" to "English",
    "ar" to "العربية",
    "es" to "Español",
    "fr" to "Français",
    "de" to "Deutsch",
    "pt" to "Português",
    "ru" to "Русский",
    "hi" to "हिन्दी",
    "zh" to "中文",
    "ja" to "日本語",
)

/**
 * Matching is exact and case-sensitive, so "en", "EN", "pt-BR" and the empty string all fall
 * through to the English else bundle. A new AndroidUiText is built on every call, so callers that
 * need it often may want to keep the result. Each branch must pass exactly 32 strings, in the
 * field order of the data class.
 */
internal fun uiText(locale: String) = when (locale) {
    "ar" -> AndroidUiText("نسخة أصلية تجريبية", "أدوات محلية سريعة بواجهة أصلية مستوحاة من tools-portal.example.", "ابحث عن أداة", "كل الأدوات", "ظاهرة", "الأدوات المثبتة", "لا توجد أدوات مثبتة", "استخدم إضافة للشاشة الرئيسية داخل أي أداة.", "لا توجد أدوات مطابقة", "جرب كلمة بحث أخرى أو غير التصنيف.", "جديدنا", "الإعدادات", "تغيير اللغة والثيم والتفضيلات المحلية.", "اللغة", "الثيم", "داكن تجريبي", "التخزين", "محلي فقط", "مكان الإعلانات", "محجوز لإعلانات مستقبلية. غير مفعلة الآن.", "حول Ali Tools Beta", "تطبيق أدوات أصلية محلية. لا يرفع الملفات ولا يفعل الإعلانات.", "الخصوصية", "الشروط", "إضافة للرئيسية", "إزالة من الرئيسية", "نسخ المسار", "مشاركة", "إعادة العرض", "فارغ", "النتيجة", "الكل")
    "es" -> AndroidUiText("Beta nativa", "Herramientas locales rapidas con una interfaz nativa inspirada en tools-portal.example.", "Buscar herramientas", "Todas las herramientas", "mostradas", "Herramientas instaladas", "Sin herramientas fijadas", "Usa Agregar a inicio dentro de cualquier herramienta.", "Sin coincidencias", "Prueba otra busqueda o cambia la categoria.", "Novedades", "Ajustes", "Idioma, tema y preferencias locales.", "Idioma", "Tema", "Beta oscuro", "Almacenamiento", "Solo local", "Espacio para anuncios", "Reservado para anuncios futuros. No estan activos.", "Acerca de Ali Tools Beta", "Suite nativa local. No sube archivos ni activa anuncios.", "Privacidad", "Terminos", "Agregar a inicio", "Quitar de inicio", "Copiar ruta", "Compartir", "Restablecer vista", "Vacio", "Resultado", "Todo")
    "fr" -> AndroidUiText("Beta native", "Outils locaux rapides avec une interface native inspiree de tools-portal.example.", "Rechercher des outils", "Tous les outils", "affiches", "Outils installes", "Aucun outil epingle", "Ajoutez un outil a l'accueil pour le garder ici.", "Aucun resultat", "Essayez une autre recherche ou categorie.", "Nouveautes", "Reglages", "Langue, theme et preferences locales.", "Langue", "Theme", "Beta sombre", "Stockage", "Local uniquement", "Emplacement publicitaire", "Reserve aux futures annonces. Non active.", "A propos de Ali Tools Beta", "Suite native locale. Aucun fichier envoye, aucune annonce activee.", "Confidentialite", "Conditions", "Ajouter a l'accueil", "Retirer de l'accueil", "Copier le chemin", "Partager", "Reinitialiser", "Vide", "Resultat", "Tout")
    "de" -> AndroidUiText("Native Beta", "Schnelle lokale Tools mit nativer Oberflaeche nach tools-portal.example.", "Tools suchen", "Alle Tools", "angezeigt", "Installierte Tools", "Keine Tools angeheftet", "Mit Zur Startseite hinzufuegen bleibt ein Tool hier.", "Keine Treffer", "Andere Suche oder Kategorie waehlen.", "Neu", "Einstellungen", "Sprache, Design und lokale Optionen.", "Sprache", "Design", "Dunkle Beta", "Speicher", "Nur lokal", "Anzeigenplatz", "Fuer kuenftige Anzeigen reserviert. Nicht aktiv.", "Ueber Ali Tools Beta", "Native lokale Tool-Suite. Keine Uploads, keine Anzeigen.", "Datenschutz", "Bedingungen", "Zur Startseite hinzufuegen", "Von Startseite entfernen", "Pfad kopieren", "Teilen", "Ansicht zuruecksetzen", "Leer", "Ergebnis", "Alle")
    "pt" -> AndroidUiText("Beta nativo", "Ferramentas locais rapidas com interface nativa inspirada no tools-portal.example.", "Buscar ferramentas", "Todas as ferramentas", "mostradas", "Ferramentas instaladas", "Nenhuma ferramenta fixada", "Use Adicionar a tela inicial para manter aqui.", "Sem resultados", "Tente outra busca ou categoria.", "Novidades", "Configuracoes", "Idioma, tema e preferencias locais.", "Idioma", "Tema", "Beta escuro", "Armazenamento", "Somente local", "Espaco de anuncios", "Reservado para anuncios futuros. Nao ativo.", "Sobre Ali Tools Beta", "Suite nativa local. Nao envia arquivos nem ativa anuncios.", "Privacidade", "Termos", "Adicionar a tela inicial", "Remover da tela inicial", "Copiar caminho", "Compartilhar", "Redefinir", "Vazio", "Resultado", "Tudo")
    "ru" -> AndroidUiText("Нативная бета", "Быстрые локальные инструменты в стиле tools-portal.example.", "Поиск инструментов", "Все инструменты", "показано", "Установленные", "Нет закрепленных", "Добавьте инструмент на главный экран.", "Нет совпадений", "Попробуйте другой запрос.", "Новое", "Настройки", "Язык, тема и локальные опции.", "Язык", "Тема", "Темная бета", "Хранение", "Только локально", "Место для рекламы", "Резерв для будущей рекламы. Не включено.", "О Ali Tools Beta", "Локальный нативный набор инструментов.", "Конфиденциальность", "Условия", "На главный", "Удалить", "Копировать путь", "Поделиться", "Сброс", "Пусто", "Результат", "Все")
    "hi" -> AndroidUiText("नेटिव बीटा", "tools-portal.example से प्रेरित तेज स्थानीय टूल।", "टूल खोजें", "सभी टूल", "दिखाए गए", "इंस्टॉल टूल", "कोई पिन टूल नहीं", "किसी टूल में Add to Home दबाएँ।", "कोई मिलान नहीं", "दूसरा खोज शब्द या श्रेणी चुनें।", "नए टूल", "सेटिंग्स", "भाषा, थीम और स्थानीय विकल्प।", "भाषा", "थीम", "डार्क बीटा", "स्टोरेज", "केवल स्थानीय", "विज्ञापन स्थान", "भविष्य के विज्ञापन के लिए। अभी बंद।", "Ali Tools Beta के बारे में", "स्थानीय नेटिव टूल सूट।", "प्राइवेसी", "शर्तें", "होम में जोड़ें", "होम से हटाएँ", "पाथ कॉपी", "शेयर", "रीसेट", "खाली", "परिणाम", "सभी")
    "zh" -> AndroidUiText("原生测试版", "受 tools-portal.example 启发的快速本地工具。", "搜索工具", "全部工具", "已显示", "已固定工具", "暂无固定工具", "在工具中添加到主页后会保留在这里。", "没有匹配工具", "尝试其他搜索词或分类。", "新工具", "设置", "语言、主题和本地偏好。", "语言", "主题", "深色测试版", "存储", "仅本地", "广告占位", "预留给未来广告，目前未启用。", "关于 Ali Tools Beta", "本地原生工具套件。不上传文件，不启用广告。", "隐私", "条款", "添加到主页", "从主页移除", "复制路径", "分享", "重置", "空", "结果", "全部")
    "ja" -> AndroidUiText("ネイティブベータ", "tools-portal.example に着想を得た高速ローカルツール。", "ツールを検索", "すべてのツール", "表示中", "固定ツール", "固定されたツールはありません", "ツールでホームに追加するとここに残ります。", "一致するツールなし", "別の検索語またはカテゴリを試してください。", "新機能", "設定", "言語、テーマ、ローカル設定。", "言語", "テーマ", "ダークベータ", "保存", "ローカルのみ", "広告枠", "将来の広告用。現在は無効です。", "Ali Tools Beta について", "ローカルのネイティブツール。ファイル送信や広告はありません。", "プライバシー", "利用規約", "ホームに追加", "ホームから削除", "パスをコピー", "共有", "リセット", "空", "結果", "すべて")
    else -> AndroidUiText("Native beta", "Fast local tools with a polished native surface inspired by tools-portal.example.", "Search tools", "All Tools", "shown", "Installed Tools", "No pinned tools yet", "Use Add to Home inside any tool and it will stay here after reopening the app.", "No matching tools", "Try a different search term or switch category.", "New Tools", "Settings", "Language, theme, and local preferences are prepared here.", "Language", "Theme", "Dark beta", "Storage", "Local only", "Future ads area", "Reserved native ad space. Ads are not enabled.", "About Ali Tools Beta", "Native tools suite for local productivity. This beta does not enable ads and does not upload files.", "Privacy", "Terms", "Add to Home", "Remove from Home", "Copy path", "Share", "Reset view", "Empty", "Result", "All")
}

// Falls back to the raw category key when no translation exists for the locale.
fun categoryLabel(category: String, locale: String): String {
    // "all" is resolved before the per-locale maps, so it gets a translation even for English.
    // categoryLabel("all", "en") returns the else bundle's categoryAll, "All". For "fr" it returns
    // "Tout".
    if (category == "all") return uiText(locale).categoryAll
    // The nested map is rebuilt on every call. Lookup is two steps: first the locale, then the
    // category. A miss at either step yields null, and the elvis operator returns the key
    // unchanged. Examples: ("finance", "de") gives "Finanzen"; ("finance", "en") has no locale map
    // and gives "finance"; ("games", "es") has no such key and gives "games".
    return mapOf(
        "ar" to mapOf("converters" to "المحولات", "finance" to "المال", "health" to "الصحة", "developer" to "المطور", "content-seo" to "المحتوى", "file-tools" to "الملفات", "productivity" to "الإنتاجية", "misc" to "متفرقات"),
        "es" to mapOf("converters" to "Convertidores", "finance" to "Finanzas", "health" to "Salud", "developer" to "Desarrollo", "content-seo" to "Contenido", "file-tools" to "Archivos", "productivity" to "Productividad", "misc" to "Varios"),
        "fr" to mapOf("converters" to "Convertisseurs", "finance" to "Finance", "health" to "Sante", "developer" to "Developpeur", "content-seo" to "Contenu", "file-tools" to "Fichiers", "productivity" to "Productivite", "misc" to "Divers"),
        "de" to mapOf("converters" to "Umrechner", "finance" to "Finanzen", "health" to "Gesundheit", "developer" to "Entwickler", "content-seo" to "Inhalt", "file-tools" to "Dateien", "productivity" to "Produktivitaet", "misc" to "Sonstiges"),
        "pt" to mapOf("converters" to "Conversores", "finance" to "Financas", "health" to "Saude", "developer" to "Desenvolvedor", "content-seo" to "Conteudo", "file-tools" to "Arquivos", "productivity" to "Produtividade", "misc" to "Diversos"),
        "ru" to mapOf("converters" to "Конвертеры", "finance" to "Финансы", "health" to "Здоровье", "developer" to "Разработка", "content-seo" to "Контент", "file-tools" to "Файлы", "productivity" to "Продуктивность", "misc" to "Разное"),
        "hi" to mapOf("converters" to "कन्वर्टर", "finance" to "वित्त", "health" to "स्वास्थ्य", "developer" to "डेवलपर", "content-seo" to "कंटेंट", "file-tools" to "फाइलें", "productivity" to "उत्पादकता", "misc" to "अन्य"),
        "zh" to mapOf("converters" to "转换", "finance" to "财务", "health" to "健康", "developer" to "开发", "content-seo" to "内容", "file-tools" to "文件", "productivity" to "效率", "misc" to "其他"),
        "ja" to mapOf("converters" to "変換", "finance" to "金融", "health" to "健康", "developer" to "開発", "content-seo" to "コンテンツ", "file-tools" to "ファイル", "productivity" to "生産性", "misc" to "その他"),
    )[locale]?.get(category) ?: category
}
