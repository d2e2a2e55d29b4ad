<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>关键词统计(延时)</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/sem/table.jsp" %>
<h3>搜索引擎关键词统计（延时，含下载与充值）</h3>
<form id="f" class="filters" onsubmit="return false">
	日期 <input name="sdate"> 搜索引擎 <select name="searchEngine"><option value="1">1 直接访问(无关键词)</option></select>
	网站 <select name="siteId"></select>
	排序 <select name="iSortCol_0"><option value="">默认</option><option value="1">总访问数</option>
		<option value="9">7天内充值</option><option value="10">30天充值</option><option value="11">总充值</option></select>
	<select name="sSortDir_0"><option value="desc">降序</option><option value="asc">升序</option></select>
	<button onclick="query()">查询</button> <button onclick="exportIt()">导出</button>
</form>
<h4 id="title"></h4>
<table id="t" border="1">
	<thead><tr><th>关键词</th><th>总访问数</th><th>独立IP数</th><th>下载完成数</th><th>未下载完成数</th><th>PC注册</th><th>手机注册</th>
		<th>PC注册占比(%)</th><th>手机注册占比(%)</th><th>7天内充值</th><th>30天充值</th><th>总充值</th><th>地区明细</th></tr></thead>
	<tbody></tbody><tfoot></tfoot>
</table>
<h4 id="detailTitle"></h4>
<table id="detail" border="1">
	<thead><tr><th>地区</th><th>PC充值</th><th>手机充值</th></tr></thead><tbody></tbody><tfoot></tfoot>
</table>
<script>
$('#f [name=sdate]').val(day(-1));
options('#f [name=searchEngine]', 'keyword/initPage', '2');
options('#f [name=siteId]', 'sitestatis/initPage', '2');
function query() {
	post('keyword/query_delay', formData('#f'), function (ret) {
		$('#title').text(ret.title);
		fill('#t', ret, ['keywordText', 'numberOfTotalVisit', 'numberOfClientIP', 'completeNum', 'uncompleteNum',
			'numberOfRegisterPC', 'numberOfRegisterMB', 'registThanVisitPC', 'registThanVisitMB',
			'payOfSevenDays', 'payOfThirtyDays', 'payOfTotal', function (r) {
				return r.keywordId ? $('<span>').append(detailButton(r, '2', '7天'), detailButton(r, '3', '30天'),
					detailButton(r, '', '累计')) : '';
			}]);
	});
}
function detailButton(r, sType, text) {
	return $('<button>').text(text).click(function () {
		var p = formData('#f');
		post('keyword/paydetail', {startDate: p.sdate, searchEngine: p.searchEngine, siteId: p.siteId,
			keywordId: r.keywordId, sType: sType}, function (ret) {
			$('#detailTitle').text(r.keywordText + ' ' + text + '充值地区明细');
			fill('#detail', ret, ['ipCountry', 'payOfPC', 'payOfMB']);
		});
	});
}
function exportIt() {
	var p = formData('#f');
	download('keyword/export_delay', {startDate: p.sdate, searchEngine: p.searchEngine, siteId: p.siteId});
}
</script>
</body>
</html>
